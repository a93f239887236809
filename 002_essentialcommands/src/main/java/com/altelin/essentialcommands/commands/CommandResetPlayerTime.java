/*
 * Clears a named online player's personal time so their client follows the world clock again,
 * undoing a playertime override. No confirmation is sent on success, and the console may run it
 * because only the permission is checked.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandResetPlayerTime implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandResetPlayerTime(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			if(sender.isOp() || sender.hasPermission("essentialcommands.resetplayertime")){
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if(targetPlayer != null) {
					targetPlayer.resetPlayerTime();
				} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /resetplayertime <player>");
		}
		return true;
	}
}
