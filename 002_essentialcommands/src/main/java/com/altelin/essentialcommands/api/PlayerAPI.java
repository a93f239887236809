/*
 * Holds the plugin instance and sends a text message to a given player, with the message passed
 * before the player.
 */
package com.altelin.essentialcommands.api;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.entity.Player;

public class PlayerAPI {
	// Main plugin instance.
	public EssentialCommands ec;
	
	public PlayerAPI(EssentialCommands instance) {
		this.ec = instance;
	}
	
	public void sendMessage(String message, Player player) {
		player.sendMessage(message);
	}
}
