/*
 * Switches the player who runs the command into survival mode once op status or the survival
 * permission is confirmed. A console sender gets the not-player error instead. Arguments are never
 * read, so any extra words after the command are ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSurvival implements CommandExecutor {
	
	private EssentialCommands ec; 
	
	public CommandSurvival(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if(ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		// Permission is tested before sender type, so a console without rights sees the permission
		// error rather than the not-player one.
		if (sender.isOp() || sender.hasPermission("essentialcommands.survival")) {
			if(isPlayer) {
				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage(ChatColor.GREEN + "Switched " + player.getName() + " to survival");
			}
			else {
				ec.err.outputNonPlayerError(sender);
			}
		}
		else {
			ec.err.outputNoPermissionError(sender);
		}
		
		return true;
	}

}
