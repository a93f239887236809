/*
 * Reacts to player events through the plugin instance given at construction: joins get the
 * configured message of the day plus a greeting broadcast, an exact "/plugins" command is
 * intercepted, world changes are announced to the player, and death messages are replaced.
 */
package com.altelin.essentialcommands.listener;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

	public EssentialCommands ec;
	
	public PlayerListener(EssentialCommands instance){
		ec = instance;
	}
	
	
	/**
	 * HIGHEST priority runs this after handlers at lower priorities for the same join.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLogin(PlayerJoinEvent event){
		String motd = (String) ec.getConfig().get("motd");
		event.getPlayer().sendMessage(motd);
		// Returning players get "Welcome back" and first-timers the first-join line, broadcast to
		// everyone.
		if (event.getPlayer().hasPlayedBefore()){
			ec.getServer().broadcastMessage(ChatColor.GREEN + "Welcome back, " + event.getPlayer().getDisplayName());
		} else {
			ec.getServer().broadcastMessage(ChatColor.GREEN + event.getPlayer().getDisplayName() + " has just joined for the first time!");
		}
	}
	
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent event){
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onCommandPreprocess(PlayerCommandPreprocessEvent event){
		// The whole message must match, ignoring case, so "/PLUGINS" is caught but "/plugins x"
		// passes through.
		if (event.getMessage().equalsIgnoreCase("/plugins")){
			// Cancelled before the check, so players lacking op and the permission get no reply.
			event.setCancelled(true);
			if (event.getPlayer().isOp() || event.getPlayer().hasPermission("essentialcommands.plugins")){
				event.getPlayer().sendMessage(ChatColor.GREEN + "Amount of plugins: " + ec.pluginAmount);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onWorldChange(PlayerChangedWorldEvent event){
		// The player is already in the destination world here, so this names the new one.
		String newworld = event.getPlayer().getWorld().getName();
		event.getPlayer().sendMessage(ChatColor.BLUE + "You switched to world: " + newworld);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerDeath(PlayerDeathEvent event){
		// Uses the plain name, not the display name used in join broadcasts.
		event.setDeathMessage(event.getEntity().getName() + " ate the poo poo!");
	}
	

}
