/*
 * Puts the sending player into adventure mode and confirms it in green. Console and other
 * non-player senders get the shared non-player error, and senders who are neither op nor hold
 * essentialcommands.adventure get the no-permission error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAdventure implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandAdventure(EssentialCommands ec) {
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

		// Permission is checked before the sender type, and any arguments are ignored.
		if (sender.isOp() || sender.hasPermission("essentialcommands.adventure")) {
			if (isPlayer) {
				player.setGameMode(GameMode.ADVENTURE);
				player.sendMessage(ChatColor.GREEN + "Switched " + player.getName() + " to adventure");
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}
		// Returning true on every path stops Bukkit from printing the command's usage text.
		return true;

	}

}
