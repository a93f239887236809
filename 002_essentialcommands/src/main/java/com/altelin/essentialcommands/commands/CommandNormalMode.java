/*
 * Puts a player back into survival mode and resets their personal time. With no argument it acts
 * on the sender and with one on a named online player, each case under its own permission
 * (normalmode.self or normalmode.other). More arguments print usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNormalMode implements CommandExecutor {
	private EssentialCommands ec;

	public CommandNormalMode(EssentialCommands ec) {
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
			// check if sender has permissions
			if (sender.isOp() || sender.hasPermission("essentialcommands.normalmode.self")) {
				// A non-player sender who has the permission gets no message at all in this
				// branch.
				if (isPlayer) {
					// resetPlayerTime clears any per-player time so the client follows the world's
					// clock again; this happens before the game mode switches.
					player.resetPlayerTime();
					player.setGameMode(GameMode.SURVIVAL);
					player.sendMessage(ChatColor.GREEN + "Normal Mode Activated!");
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else if (args.length == 1) {
			// The other-player form works from the console, since only the target is changed, and
			// both the sender and the target are told.
			if (sender.isOp() || sender.hasPermission("essentialcommands.normalmode.other")) {
				// look for a player with the given name
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					targetPlayer.resetPlayerTime();
					targetPlayer.setGameMode(GameMode.SURVIVAL);
					sender.sendMessage(ChatColor.GREEN + "You have activated Normal Mode for " + targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.GREEN + sender.getName() + " has activated Normal Mode for you!");
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /normalmode [player]");
		}

		return true;
	}

}
