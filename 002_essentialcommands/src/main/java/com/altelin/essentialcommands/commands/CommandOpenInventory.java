/*
 * Lets an operator or a holder of the openinventory permission view another online player's main
 * inventory by name. The target is looked up only after the permission and player checks pass. Any
 * argument count other than one prints usage, and true is always returned so Bukkit adds no usage
 * text of its own.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CommandOpenInventory implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandOpenInventory(EssentialCommands ec) {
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
		
		if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.openinventory")) {
				if (isPlayer) {
					// Matches an online name exactly, ignoring case; null covers offline or
					// mistyped names.
					Player targetPlayer = Bukkit.getPlayerExact(args[0]);
					if (targetPlayer != null) {
						Inventory targetInventory = targetPlayer.getInventory();
						player.openInventory(targetInventory);
					} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
				} else { ec.err.outputNonPlayerError(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /openinventory <player>");
		}
		return true;
	}
}
