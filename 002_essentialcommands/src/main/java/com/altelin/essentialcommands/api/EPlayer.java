package com.altelin.essentialcommands.api;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

/**
 * Wrapper around a Bukkit Player. The frozen state is kept in the plugin's shared frozenPlayers
 * list, not on the player.
 */
public class EPlayer {
	// Main plugin instance.
	private EssentialCommands ec;

	// Player instance.
	private Player playerInstance;

	public EPlayer(EssentialCommands instance, Player playerInstance) {
		this.ec = instance;
		this.playerInstance = playerInstance;
	}

	// Check if the player is in frozen state.
	public boolean isPlayerFrozen() {
		// Frozen state is matched by name, so it carries over to a new Player object after the
		// player reconnects.
		if (this.ec.frozenPlayers.contains(this.playerInstance.getName())) {
			return true;
		} else {
			return false;
		}
	}

	// Set a player state.
	public void setPlayerState(EPlayerStates playerState) {
		// The contains checks keep each name in the list at most once. remove(Object) deletes only
		// the first match, so duplicates would leave the player frozen.
		if (playerState.equals(EPlayerStates.FROZEN)) {
			if (!this.ec.frozenPlayers.contains(playerInstance.getName())) {
				this.ec.frozenPlayers.add(playerInstance.getName());
			}
		} else if (playerState.equals(EPlayerStates.ACTIVE)) {
			if (this.ec.frozenPlayers.contains(playerInstance.getName())) {
				this.ec.frozenPlayers.remove(playerInstance.getName());
			}
		}
	}

	// Kill the player.
	public void killPlayer() {
		this.playerInstance.setHealth(0);
	}

	// Heal the player.
	public void healPlayer() {
		// 20 is the default maximum health, i.e. ten hearts.
		this.playerInstance.setHealth(20);
	}

	// Set the player's health to the given points.
	public void healPlayer(int healthPoints) {
		// Bukkit rejects values below 0 or above the player's maximum health with an exception.
		this.playerInstance.setHealth(healthPoints);
	}

	// Set a player nickname.
	public void setPlayerNickname(String playerNickname) {
		this.playerInstance.setDisplayName(playerNickname);
	}

	// Reset a player name.
	public void resetDisplayName() {
		// Restores the login name as the display name, dropping any nickname.
		this.playerInstance.setDisplayName(this.playerInstance.getName());
	}

	// Add a potion effect to the player.
	public void addPotionEffect(PotionEffect potionEffect) {
		this.playerInstance.addPotionEffect(potionEffect);
	}

	// Teleport the player to a location.
	public void teleportTo(Location teleportLocation) {
		this.playerInstance.teleport(teleportLocation);
	}

	// Teleport the player to another player.
	public void teleportTo(Player targetPlayer) {
		// The target's position is taken once, at call time. The player does not keep following
		// the target.
		Location teleportLocation = targetPlayer.getLocation();
		this.playerInstance.teleport(teleportLocation);
	}

	// Set a riding player to the player.
	public void setPassenger(Player passengerInstance) {
		// passengerInstance rides on top of this player.
		this.playerInstance.setPassenger(passengerInstance);
	}

	// Eject the passenger from the player.
	public void removePassenger() {
		this.playerInstance.eject();
	}

	// Get the player's name.
	public String getName() {
		return this.playerInstance.getName();
	}
}
