/*
 * Teleports the sending player to the spawn point of the world they are currently in, for
 * operators or holders of the spawn permission. Any arguments are ignored, and a console sender
 * gets the non-player error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSpawn implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandSpawn(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if(this.ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if (sender.isOp() || sender.hasPermission("essentialcommands.spawn")) {
			if (isPlayer) {
				player.teleport(player.getWorld().getSpawnLocation());
			} else { ec.err.outputNonPlayerError(sender); }
		} else { ec.err.outputNoPermissionError(sender); }
		return true;
	}
}
