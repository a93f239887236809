/*
 * Sends the plugin's shared red error messages. Each one is switched on or off by a key in the
 * plugin config and worded by a matching text key. Commands call these methods instead of writing
 * their own denial text.
 */
package com.altelin.essentialcommands.errors;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Error { 
	
	public EssentialCommands ec;
	
	public Error(EssentialCommands instance) {
		ec = instance;
	}
	
	public void outputNonPlayerError(CommandSender sender) {
		// When a toggle key is absent, getBoolean reads false and nothing is sent, so the sender
		// gets no reply at all.
		if (ec.getConfig().getBoolean("errornotplayertoggle")) {
			sender.sendMessage(ChatColor.RED
					+ ec.getConfig().getString("errornotplayer"));
		}
	}
	
	public void outputNoPermissionError(CommandSender sender) {
		if (ec.getConfig().getBoolean("errornopermissiontoggle")) {
			sender.sendMessage(ChatColor.RED
					+ ec.getConfig().getString("errornopermission"));
		}
	}
	
	public void outputCommandUsageError(CommandSender sender, String usage) {
		
	}
	
	public void outputSpecifiedPlayerNotFound(CommandSender sender) {
		if (ec.getConfig().getBoolean("specifiedplayernotfoundtoggle")) {
			sender.sendMessage(ChatColor.RED
					+ ec.getConfig().getString("specifiedplayernotfound"));
		}
	}
}
