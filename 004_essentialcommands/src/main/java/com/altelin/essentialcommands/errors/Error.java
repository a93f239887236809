/*
 * Sends a command sender the message stored under the config key errornotplayer, read from the
 * plugin instance passed in.
 */
package com.altelin.essentialcommands.errors;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.CommandSender;

public class Error {
	
	public EssentialCommands ec;
	
	public Error(EssentialCommands instance)  {
		this.ec = instance;
	}
	
	public void outputNonPlayerError(CommandSender sender) {
		sender.sendMessage(ec.getConfig().getString("errornotplayer"));
	}
	
}
