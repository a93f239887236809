/*
 * Greets each joining player with the configured motd, then broadcasts a welcome to everyone,
 * worded by whether the server has seen that player before.
 */
package com.altelin.essentialcommands.listener;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	public EssentialCommands ec;
	
	public PlayerListener(EssentialCommands instance){
		ec = instance;
	}
	
	/**
	 * HIGHEST priority runs this after any handlers of lower priority for the same join event.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLogin(PlayerJoinEvent event){
		// The motd value is cast to String, so a non-text value under that key in config.yml fails
		// with a ClassCastException.
		String motd = (String) ec.getConfig().get("motd");
		event.getPlayer().sendMessage(motd);
		if(event.getPlayer().hasPlayedBefore())
			ec.getServer().broadcastMessage(ChatColor.GREEN + "Welcome back, " + event.getPlayer().getDisplayName());
		else
			ec.getServer().broadcastMessage(ChatColor.GREEN + event.getPlayer().getDisplayName() + " has just joined for the first time!");
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent event){
		
	}
	
}
