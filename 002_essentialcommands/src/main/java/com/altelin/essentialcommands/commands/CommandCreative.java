/*
 * Switches the sending player to creative mode and reports the switch in green, provided the
 * sender is op or holds essentialcommands.creative; non-player senders get the non-player error,
 * and arguments are never read.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCreative implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandCreative(EssentialCommands ec) {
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
		if (sender.isOp() || sender.hasPermission("essentialcommands.creative")) {
			if (isPlayer) {
				player.setGameMode(GameMode.CREATIVE);
				// The message includes the player's name, so a player named Steve sees "Switched
				// Steve to creative".
				player.sendMessage(ChatColor.GREEN + "Switched " + player.getName() + " to creative");
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}
		return true;
	}

}
