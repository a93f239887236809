/*
 * Places a chest at the sending player's feet and fills it with a starter kit of diamond tools,
 * ender pearls, wood and cobblestone. Only the no-argument form, run by an operator or permission
 * holder, does anything. In every other case, console included, the method returns true with no
 * message.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CommandSpawnChest implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandSpawnChest(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		boolean isPlayer = false;
		Player player = null;
		if(this.ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.spawnchest.normal")) {
				if (isPlayer) {
					Location playerLocation = player.getLocation();
					// Using block coordinates aligns the chest with the block the player stands
					// in, replacing whatever block was there.
					Location chestLocation = new Location(player.getWorld(),
							playerLocation.getBlockX(), playerLocation.getBlockY(), playerLocation.getBlockZ());
					chestLocation.getBlock().setType(Material.CHEST);
					// The state is read after setType so that the cast to Chest sees the new chest
					// block.
					Chest chestInstance = (Chest) chestLocation.getBlock().getState();
					Inventory chestInventory = chestInstance.getInventory();
					ItemStack diamondSword = new ItemStack(Material.DIAMOND_SWORD, 1);
					ItemStack diamondPick = new ItemStack(Material.DIAMOND_PICKAXE, 1);
					ItemStack diamondHoe = new ItemStack(Material.DIAMOND_HOE, 1);
					ItemStack diamondAxe = new ItemStack(Material.DIAMOND_AXE, 1);
					ItemStack diamondSpade = new ItemStack(Material.DIAMOND_SPADE, 1);
					ItemStack enderPearl = new ItemStack(Material.ENDER_PEARL, 16);
					ItemStack normalWood = new ItemStack(Material.WOOD, 64);
					ItemStack cobbleStone = new ItemStack(Material.COBBLESTONE, 64);
					// The eight stacks fit within a single chest's 27 slots, so addItem has no
					// leftovers to return here.
					chestInventory.addItem(diamondSword, diamondPick, diamondHoe, diamondAxe, diamondSpade);
					chestInventory.addItem(enderPearl, normalWood, cobbleStone);
				}
			}
		}
		return true;
	}
}
