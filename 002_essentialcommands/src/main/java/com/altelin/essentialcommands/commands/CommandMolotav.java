/*
 * Sets fire around a named online player. It takes the target's location and fetches the 24 blocks
 * around the player's column in a 5×5 square at foot height. Each of those blocks that is air
 * becomes fire, then a thrown experience bottle is spawned three blocks above the player and both
 * sides get a message. Any sender with op or the molotav permission may use it, the console
 * included, since only the target's position is used.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class CommandMolotav implements CommandExecutor {
	private EssentialCommands ec;
	
	public CommandMolotav(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The argument count is checked before the permission, so an unpermitted sender with the
		// wrong count sees usage rather than the permission error.
		if ((args.length == 1)) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.molotav")) {
				// The name must match an online player exactly; otherwise the shared not-found
				// error is sent and no block is changed.
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {		
					
					// The location is read once, so all 24 offsets share one origin. Its exact
					// doubles are kept, and getBlock floors each shifted value: x = 10.7 gives
					// blocks 11 (from 11.7) and 8 (from 8.7), while x = -0.3 lies in block -1 and
					// +1 lands in block 0.
					Location targetLocation = targetPlayer.getLocation();
					
					// The first group is the four blocks one step away along the X and Z axes.
					Location location001 = new Location(targetPlayer.getWorld(), targetLocation.getX()+1, targetLocation.getY(), targetLocation.getZ());
					Block block001 = location001.getBlock();
					Location location002 = new Location(targetPlayer.getWorld(), targetLocation.getX(), targetLocation.getY(), targetLocation.getZ()+1);
					Block block002 = location002.getBlock();
					Location location003 = new Location(targetPlayer.getWorld(), targetLocation.getX()-1, targetLocation.getY(), targetLocation.getZ());
					Block block003 = location003.getBlock();
					Location location004 = new Location(targetPlayer.getWorld(), targetLocation.getX(), targetLocation.getY(), targetLocation.getZ()-1);
					Block block004 = location004.getBlock();
					
					// The four diagonal corners of the 3×3 square complete the eight neighbours of
					// the player's column.
					Location location005 = new Location(targetPlayer.getWorld(), targetLocation.getX()+1, targetLocation.getY(), targetLocation.getZ()+1);
					Block block005 = location005.getBlock();
					Location location006 = new Location(targetPlayer.getWorld(), targetLocation.getX()+1, targetLocation.getY(), targetLocation.getZ()-1);
					Block block006 = location006.getBlock();
					Location location007 = new Location(targetPlayer.getWorld(), targetLocation.getX()-1, targetLocation.getY(), targetLocation.getZ()+1);
					Block block007 = location007.getBlock();
					Location location008 = new Location(targetPlayer.getWorld(), targetLocation.getX()-1, targetLocation.getY(), targetLocation.getZ()-1);
					Block block008 = location008.getBlock();
					
					// Two steps straight out along X and Z: the middles of the 5×5 square's outer
					// edge.
					Location location009 = new Location(targetPlayer.getWorld(), targetLocation.getX()+2, targetLocation.getY(), targetLocation.getZ());
					Block block009 = location009.getBlock();
					Location location010 = new Location(targetPlayer.getWorld(), targetLocation.getX(), targetLocation.getY(), targetLocation.getZ()+2);
					Block block010 = location010.getBlock();
					Location location011 = new Location(targetPlayer.getWorld(), targetLocation.getX()-2, targetLocation.getY(), targetLocation.getZ());
					Block block011 = location011.getBlock();
					Location location012 = new Location(targetPlayer.getWorld(), targetLocation.getX(), targetLocation.getY(), targetLocation.getZ()-2);
					Block block012 = location012.getBlock();
					
					// The four corners of the 5×5 square.
					Location location013 = new Location(targetPlayer.getWorld(), targetLocation.getX()+2, targetLocation.getY(), targetLocation.getZ()+2);
					Block block013 = location013.getBlock();
					Location location014 = new Location(targetPlayer.getWorld(), targetLocation.getX()+2, targetLocation.getY(), targetLocation.getZ()-2);
					Block block014 = location014.getBlock();
					Location location015 = new Location(targetPlayer.getWorld(), targetLocation.getX()-2, targetLocation.getY(), targetLocation.getZ()+2);
					Block block015 = location015.getBlock();
					Location location016 = new Location(targetPlayer.getWorld(), targetLocation.getX()-2, targetLocation.getY(), targetLocation.getZ()-2);
					Block block016 = location016.getBlock();
					
					// Outer edge cells at X ±2 with Z ±1.
					Location location017 = new Location(targetPlayer.getWorld(), targetLocation.getX()+2, targetLocation.getY(), targetLocation.getZ()+1);
					Block block017 = location017.getBlock();
					Location location018 = new Location(targetPlayer.getWorld(), targetLocation.getX()+2, targetLocation.getY(), targetLocation.getZ()-1);
					Block block018 = location018.getBlock();
					Location location019 = new Location(targetPlayer.getWorld(), targetLocation.getX()-2, targetLocation.getY(), targetLocation.getZ()+1);
					Block block019 = location019.getBlock();
					Location location020 = new Location(targetPlayer.getWorld(), targetLocation.getX()-2, targetLocation.getY(), targetLocation.getZ()-1);
					Block block020 = location020.getBlock();
					
					// Outer edge cells at Z ±2 with X ±1. With the groups above, this covers every
					// cell of the 5×5 square except the player's own, each cell exactly once.
					Location location021 = new Location(targetPlayer.getWorld(), targetLocation.getX()+1, targetLocation.getY(), targetLocation.getZ()+2);
					Block block021 = location021.getBlock();
					Location location022 = new Location(targetPlayer.getWorld(), targetLocation.getX()-1, targetLocation.getY(), targetLocation.getZ()+2);
					Block block022 = location022.getBlock();
					Location location023 = new Location(targetPlayer.getWorld(), targetLocation.getX()+1, targetLocation.getY(), targetLocation.getZ()-2);
					Block block023 = location023.getBlock();
					Location location024 = new Location(targetPlayer.getWorld(), targetLocation.getX()-1, targetLocation.getY(), targetLocation.getZ()-2);
					Block block024 = location024.getBlock();
					
					// Every block was fetched before any change, and Y stays at the player's feet.
					// Fire therefore appears only where that level is air; any other block is left
					// as it is, and the player's own block is never touched.
					if (block001.getType() == Material.AIR) { block001.setType(Material.FIRE); }
					if (block002.getType() == Material.AIR) { block002.setType(Material.FIRE); }
					if (block003.getType() == Material.AIR) { block003.setType(Material.FIRE); }
					if (block004.getType() == Material.AIR) { block004.setType(Material.FIRE); }
					if (block005.getType() == Material.AIR) { block005.setType(Material.FIRE); }
					if (block006.getType() == Material.AIR) { block006.setType(Material.FIRE); }
					if (block007.getType() == Material.AIR) { block007.setType(Material.FIRE); }
					if (block008.getType() == Material.AIR) { block008.setType(Material.FIRE); }
					if (block009.getType() == Material.AIR) { block009.setType(Material.FIRE); }
					if (block010.getType() == Material.AIR) { block010.setType(Material.FIRE); }
					if (block011.getType() == Material.AIR) { block011.setType(Material.FIRE); }
					if (block012.getType() == Material.AIR) { block012.setType(Material.FIRE); }
					if (block013.getType() == Material.AIR) { block013.setType(Material.FIRE); }
					if (block014.getType() == Material.AIR) { block014.setType(Material.FIRE); }
					if (block015.getType() == Material.AIR) { block015.setType(Material.FIRE); }
					if (block016.getType() == Material.AIR) { block016.setType(Material.FIRE); }
					if (block017.getType() == Material.AIR) { block017.setType(Material.FIRE); }
					if (block018.getType() == Material.AIR) { block018.setType(Material.FIRE); }
					if (block019.getType() == Material.AIR) { block019.setType(Material.FIRE); }
					if (block020.getType() == Material.AIR) { block020.setType(Material.FIRE); }
					if (block021.getType() == Material.AIR) { block021.setType(Material.FIRE); }
					if (block022.getType() == Material.AIR) { block022.setType(Material.FIRE); }
					if (block023.getType() == Material.AIR) { block023.setType(Material.FIRE); }
					if (block024.getType() == Material.AIR) { block024.setType(Material.FIRE); }
					
					// The location is read again here in block coordinates, so the bottle spawns
					// at the corner of the block three above the player's feet; feet at Y 64 put
					// it at Y 67.
					targetPlayer.getWorld().spawnEntity(new Location(targetPlayer.getWorld(), targetPlayer.getLocation().getBlockX(), targetPlayer.getLocation().getBlockY() + 3, targetPlayer.getLocation().getBlockZ()), EntityType.THROWN_EXP_BOTTLE);
					// The target is told first, then the sender gets a confirmation naming the
					// target.
					targetPlayer.sendMessage(ChatColor.RED + "You got a movotav cocktail thrown at you by " + sender.getName());
					sender.sendMessage(ChatColor.GREEN + "You threw a molotav cocktail at " + targetPlayer.getName());
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			// Reached for zero arguments or for two or more.
			sender.sendMessage("Usage: /molotav <player>");
		}
		return true;
	}
}
