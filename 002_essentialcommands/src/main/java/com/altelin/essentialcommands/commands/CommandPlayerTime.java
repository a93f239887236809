/*
 * Sets a named online player's personal clock to an integer time, for operators or holders of the
 * playertime permission; the console may use it too, since only the permission is checked.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlayerTime implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandPlayerTime(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 2) {
			if(sender.isOp() || sender.hasPermission("essentialcommands.playertime")){
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if(targetPlayer != null) {
					int timeSet;
					// Non-numeric input and values outside int range, such as 3000000000, both
					// throw NumberFormatException and fall back to the usage message.
					try {
						timeSet = Integer.parseInt(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage("Usage: /playertime <player> <time>");
						return true;
					}
					// With relative set to true, the value is kept as an offset from the world's
					// time, so the player's clock keeps advancing along with it.
					targetPlayer.setPlayerTime(timeSet, true);
				} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /playertime <player> <time>");
		}
		return true;
	}
}
