/*
 * Sets a player's health to 20 and reports it in green. With no arguments it heals the sending
 * player under op or essentialcommands.heal.self. With one argument it heals the exact-named
 * online player under essentialcommands.heal.other and messages both players. Other argument
 * counts print usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHeal implements org.bukkit.command.CommandExecutor {

	
	private EssentialCommands ec;
	
	public CommandHeal(EssentialCommands ec) {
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
			if (sender.isOp() || sender.hasPermission("essentialcommands.heal.self")) {
				if (isPlayer) {
					// The value 20 is fixed rather than read from the player's maximum health.
					player.setHealth(20);
					player.sendMessage(ChatColor.GREEN + "You have been healed.");
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.heal.other")) {
				// Naming a target needs no player sender, so the console can heal other players;
				// the target's message shows the sender's name.
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					targetPlayer.setHealth(20);
					sender.sendMessage(ChatColor.GREEN + "You have healed " + targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.GREEN + "You have been healed by " + sender.getName());
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}

		} else

		{
			sender.sendMessage("Usage: /heal or /heal <player>");
		}
		return true;
	}

}
