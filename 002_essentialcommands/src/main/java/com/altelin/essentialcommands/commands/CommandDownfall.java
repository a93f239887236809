/*
 * Toggles rain in the sending player's world: if no storm is active it starts one, and otherwise
 * it stops it. It takes no arguments, needs op or essentialcommands.downfall, and sends no
 * confirmation.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDownfall implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandDownfall(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if (ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}

		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.downfall")) {
				if (isPlayer) {
					// Exactly one branch runs, since the second test is the opposite of the first;
					// the outcome depends only on the world's current storm state.
					if (!player.getWorld().hasStorm()) {
						player.getWorld().setStorm(true);
					} else if (player.getWorld().hasStorm()) {
						player.getWorld().setStorm(false);
					}
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /downfall");
		}
		return true;
	}
}
