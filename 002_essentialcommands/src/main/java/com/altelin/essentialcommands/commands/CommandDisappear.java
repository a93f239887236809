/*
 * Hides the sending player from one named online player through the server's per-viewer
 * visibility. It needs exactly one argument, op or essentialcommands.disappearfrom, and a player
 * sender. Console senders get a plain "not a player" line instead of the shared non-player error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDisappear implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandDisappear(EssentialCommands ec) {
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

		if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.disappearfrom")) {
				if (isPlayer) {
					// The target is looked up only after the sender is known to be a player,
					// because the sender is the one being hidden.
					Player targetPlayer = Bukkit.getPlayerExact(args[0]);
					if (targetPlayer == null) {
						ec.err.outputSpecifiedPlayerNotFound(sender);
					} else {
						// Hide the sender from the named player
						targetPlayer.hidePlayer(player);
					}
				} else {
					sender.sendMessage("You are not a player");
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}

		} else {
			sender.sendMessage("Usage: /disappearfrom <player>");
		}
		return true;
	}
}
