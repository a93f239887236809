/*
 * Helper operations on a Player: a name-based frozen list plus direct setters for health and
 * display name. Frozen status lives only in memory inside this object. It is shared only among
 * callers holding the same instance and is gone once the object is discarded.
 */
package com.altelin.essentialcommands.functions;

import com.altelin.essentialcommands.EssentialCommands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerFunctions {

	private EssentialCommands ec; 	
	
	List<String> frozenPlayers = new ArrayList<String>(); 

	List<String> configlessPlayers = new ArrayList<String>(); 

	List<String> configPlayers = new ArrayList<String>(); 

	public PlayerFunctions(EssentialCommands instance) {
		this.ec = instance; 
		}
	
	public boolean isPlayerFrozen(Player playerInstance) {
		if (frozenPlayers.contains(playerInstance.getName())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Duplicates are allowed: freezing twice adds the name twice, and one unfreeze removes only
	 * the first copy, so the player still counts as frozen.
	 */
	public void freezePlayer(Player playerInstance) {
		// Add player to "frozen" list
		frozenPlayers.add(playerInstance.getName());
	}
	
	public void unfreezePlayer(Player playerInstance) {
		// Removes player from "frozen" list
		frozenPlayers.remove(playerInstance.getName());
	}
	
	public void killPlayer(Player playerInstance) {
		playerInstance.setHealth(0); 
	}
	
	public void healPlayer(Player playerInstance) { 
		// 20 health points equals ten full hearts, the default maximum.
		playerInstance.setHealth(20); 
	}
	
	public void healPlayer(Player playerInstance, int healthPoints) {
		playerInstance.setHealth(healthPoints); 
	}
	
	public void setPlayerNickname(Player playerInstance, String playerNickname) {
		playerInstance.setDisplayName(playerNickname);
	}
	
	public void resetDisplayName(Player playerInstance) {
		playerInstance.setDisplayName(playerInstance.getName());
	}
	
}
