/*
 * States for EPlayer.setPlayerState: FROZEN adds the player's name to the frozen list, ACTIVE
 * removes it.
 */
package com.altelin.essentialcommands.api;

public enum EPlayerStates {
	ACTIVE, FROZEN;
}
