/*
 * Handles player events using the plugin instance in ec. It greets joining players with the
 * configured motd and a server-wide broadcast, and replaces /plugins with a plugin count. It also
 * announces world changes, rewrites death messages, and teleports permitted players who
 * right-click air with a compass.
 */
package com.altelin.essentialcommands.listener;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {
	
	public EssentialCommands ec;
	
	public PlayerListener(EssentialCommands instance) {
		ec = instance;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLogin (PlayerJoinEvent event) {
		// The motd value is cast to String, so a config value of another type would throw a
		// ClassCastException here.
		String motd = (String) ec.getConfig().get("motd");
		event.getPlayer().sendMessage(motd);
		if (event.getPlayer().hasPlayedBefore()) {
			ec.getServer().broadcastMessage(ChatColor.GREEN + "Welcome back, " + event.getPlayer().getDisplayName());
		}else {
			ec.getServer().broadcastMessage(ChatColor.GREEN + event.getPlayer().getDisplayName() + " has just joined for the first time!");	
		}
		
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent event) {
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
		// Only the bare command /plugins, in any letter case, matches; with arguments it passes
		// through. It is cancelled for everyone, but only ops or holders of
		// essentialcommands.plugins get the count.
		if (event.getMessage().equalsIgnoreCase("/plugins")) {
			event.setCancelled(true);
			if ((event.getPlayer().isOp()) || (event.getPlayer().hasPermission("essentialcommands.plugins"))) {
				event.getPlayer().sendMessage(ChatColor.GREEN + "Amount of plugins: " + ec.pluginAmount);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onWorldChange(PlayerChangedWorldEvent event) {
		String newworld = event.getPlayer().getWorld().getName();
		event.getPlayer().sendMessage(ChatColor.BLUE + "You switched to world: " + newworld);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerDeath(PlayerDeathEvent event) {
		event.setDeathMessage(event.getEntity().getName() + " ate the poo poo!");
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		if(player == null) {
			return;
		}
		if(player.isOp() || player.hasPermission("essentialcommands.compasstp")) {
			Action action = event.getAction();
			if(action != Action.RIGHT_CLICK_AIR) {
				return;
			}
			ItemStack item = event.getPlayer().getItemInHand();
			if((item == null) || (item.getType() != Material.COMPASS)) {
				return;
			}
			// Looks up to 256 blocks along the line of sight; an air result means nothing solid
			// was hit in range, so no teleport.
			Block block = player.getTargetBlock(null, 256);
			if((block == null) || (block.getType() == Material.AIR)) {
				return;
			}
			
			Location dest = block.getLocation();
			int y = dest.getBlockY();
			
			// Targets at y 0 or below or above 128 are refused; a block at y 64 goes on to the
			// upward walk.
			if((y <= 0) || (y > 128)) {
				return;
			}
			
			// Walk upward from the targeted block until an air block is found
			while(true) {
				if(block.getType() == Material.AIR) {
					Location src = player.getLocation();
					dest.setPitch(src.getPitch());
					dest.setYaw(src.getYaw());
					// Block locations sit at the block's corner, so adding 0.5 centers the player,
					// who keeps their own pitch and yaw.
					dest.setX(dest.getX() + 0.5D);
					dest.setZ(dest.getZ() + 0.5D);
					player.teleport(dest);
					return;
				}
				
				block = block.getRelative(BlockFace.UP);
				if(block == null) {
					return;
				}
				dest = block.getLocation();
				// The walk stops here at y 127 before that block is checked, so y 126 is the
				// highest block that can be the destination.
				if(dest.getBlockY() >= 127) {
					return;
				}
			}
		}
	}
}
