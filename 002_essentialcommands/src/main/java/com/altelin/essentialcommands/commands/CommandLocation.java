/*
 * Reports whole-number coordinates for the sender or for a named online player. The number of
 * arguments picks the case, and each case has its own permission: location.self for none and
 * location.other for one. Two or more arguments print usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandLocation implements CommandExecutor {
	private EssentialCommands ec;

	public CommandLocation(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// determine if command sender is player
		boolean isPlayer = false;
		Player player = null;
		if (ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}

		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.location.self")) {
				if (isPlayer) {
					// The int cast truncates toward zero, so x = -3.7 is reported as -3 and x =
					// 12.9 as 12, and Y and Z are cut the same way.
					int locX = (int) player.getLocation().getX();
					int locY = (int) player.getLocation().getY();
					int locZ = (int) player.getLocation().getZ();

					player.sendMessage("Location(x,y,z): " + locX + ", " + locY + ", " + locZ);
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.location.other")) {
				// This branch never needs a player sender, so the console can look up others; the
				// name must match an online player exactly.
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					int locX = (int) targetPlayer.getLocation().getX();
					int locY = (int) targetPlayer.getLocation().getY();
					int locZ = (int) targetPlayer.getLocation().getZ();

					sender.sendMessage("Location(x,y,z): " + locX + ", " + locY + ", " + locZ);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /location [player]");
		}

		return true;
	}
}
