/*
 * Sets a player's food level to 20 and reports it in green. With no arguments a player sender
 * feeds themself under op or essentialcommands.feed.self. With one argument the exact-named online
 * player is fed under essentialcommands.feed.other, and both players are told. Other argument
 * counts print usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFeed implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandFeed(EssentialCommands ec) {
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
			if (sender.isOp() || sender.hasPermission("essentialcommands.feed.self")) {
				if (isPlayer) {
					// 20 fills the food bar; saturation is not changed.
					player.setFoodLevel(20);
					player.sendMessage(ChatColor.GREEN + "You have been fed.");
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.feed.other")) {
				// A console sender can use this form, since no player check applies when a target
				// is named.
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					targetPlayer.setFoodLevel(20);
					sender.sendMessage(ChatColor.GREEN + "You have fed " + targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.GREEN + "You have been fed by " + sender.getName());
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else

		{
			sender.sendMessage("Usage: /feed or /feed <player>");
		}
		return true;
	}

}
