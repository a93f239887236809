/*
 * Fixes a target player's client-side time at 5000 ticks and switches them to creative mode. With
 * no arguments the sender is the target and must be a player with op or
 * essentialcommands.buildmode.self. With one argument the named online player is the target under
 * essentialcommands.buildmode.other. Any other argument count only prints usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBuildMode implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandBuildMode(EssentialCommands ec) {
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
			if (sender.isOp() || sender.hasPermission("essentialcommands.buildmode.self")) {
				if (isPlayer) {
					// Passing false makes the time absolute, so this player's sky stays at 5000
					// instead of following the world clock; other players are not affected.
					player.setPlayerTime(5000L, false);
					player.setGameMode(GameMode.CREATIVE);
					player.sendMessage(ChatColor.GREEN + "Build Mode Activated!");
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}

		} else if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.buildmode.other")) {
				// Lookup is by exact name, so a partial name or prefix returns null and produces
				// the not-found error.
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					targetPlayer.setPlayerTime(5000L, false);
					targetPlayer.setGameMode(GameMode.CREATIVE);
					sender.sendMessage(ChatColor.GREEN + "You have activated Build Mode for " + targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.GREEN + sender.getName() + " has activated Build Mode for you!");
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /buildmode [player]");
		}
		return true;
	}

}
