/*
 * Seats the commanding player on top of another online player named in the single argument. Only
 * players can ride, since the sender itself becomes the passenger. Permission is checked first,
 * and any other argument count prints usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRide implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandRide(EssentialCommands ec) {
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
		
		if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.ride")) {
				if (isPlayer) {
					Player targetPlayer = Bukkit.getPlayerExact(args[0]);
					if (targetPlayer != null) {
						// Both ejects clear existing passengers first: the sender drops anyone
						// riding them, and the target is emptied so setPassenger can seat the
						// sender.
						player.eject();
						targetPlayer.eject();
						targetPlayer.setPassenger(player);
						player.sendMessage("You are now riding " + targetPlayer.getName());
					} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
				} else { ec.err.outputNonPlayerError(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /ride <player>");
		}
		return true;
	}
}
