/*
 * Opens an ender chest inventory for the player running the command: with no arguments their own,
 * with one name that online player's. Each branch checks its own permission node, and operators
 * pass every check. Failures are reported through ec.err, and more than one argument prints usage.
 * True is always returned, so Bukkit never adds its own usage text.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CommandOpenEnderChest implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandOpenEnderChest(EssentialCommands ec) {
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
		
		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.enderchest.self")) {
				if (isPlayer) {
					player.openInventory(player.getEnderChest());
				} else { ec.err.outputNonPlayerError(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.enderchest.other")) {
				if (sender instanceof Player) {
					// getPlayerExact matches an online player's full name, ignoring case; an
					// offline or partial name gives null and the not-found error.
					Player targetPlayer = Bukkit.getPlayerExact(args[0]);
					if (targetPlayer != null) {
						Inventory targetInventory = targetPlayer.getEnderChest();
						player.openInventory(targetInventory);
					} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
				} else { ec.err.outputNonPlayerError(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /openenderchest [player]");
		}
		return true;
	}
}
