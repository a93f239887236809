package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit command executor for /item: gives an online player, named in full, an item chosen by its
 * numeric ID.
 */
public class CommandItem implements CommandExecutor {
	private EssentialCommands ec;

	public CommandItem(EssentialCommands ec) {
		this.ec = ec;

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Two arguments mean player and item ID; three add an explicit amount.
		if (args.length == 2) {
			// check if sender has permissions
			if (sender.isOp() || sender.hasPermission("essentialcommands.item")) {
				// look for a player with the given name
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				// getPlayerExact matches the whole name only, so a partial name ends up at this
				// error.
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					// grab the players inventory
					Inventory targetInventory = targetPlayer.getInventory();

					// create a material object
					Material targetMaterial = null;

					// attempt to grab the item data from the ID given
					try {
						// The item is looked up by its numeric ID, not by material name, so
						// args[1] must parse as an integer.
						targetMaterial = Material.getMaterial(Integer.parseInt(args[1]));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (targetMaterial == null) {
						sender.sendMessage("Usage: /item <player> <item id> [item amount]");
						return true;
					}

					// blocks are given as a full stack, other items singly
					int amount = 1;
					// With two arguments the amount is fixed: a full stack of 64 for blocks, a
					// single item otherwise.
					if (targetMaterial.isBlock()) {
						amount = 64;
					} else {
						amount = 1;
					}

					// give the item to the player
					targetInventory.addItem(new ItemStack(targetMaterial, amount));

				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else if (args.length == 3) {

			// check if sender has permissions
			if (sender.isOp() || sender.hasPermission("essentialcommands.item")) {

				// look for a player with the given name
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					// grab the players inventory
					Inventory targetInventory = targetPlayer.getInventory();

					// create a material object
					Material targetMaterial = null;

					// amount of the item to give to the player
					int amount = 0;

					// attempt to grab the amount and the item data from the ID given
					try {
						amount = Integer.parseInt(args[2]);
						targetMaterial = Material.getMaterial(Integer.parseInt(args[1]));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (targetMaterial == null) {
						sender.sendMessage("Usage: /item <player> <item id> [item amount]");
						return true;
					}

					// give the item to the player
					targetInventory.addItem(new ItemStack(targetMaterial, amount));
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			// Any other argument count, including none, only prints this usage line.
			sender.sendMessage("Usage: /item <player> <item id> [item amount]");
		}

		// Returning true stops Bukkit from also printing the usage text registered for the
		// command.
		return true;
	}
}
