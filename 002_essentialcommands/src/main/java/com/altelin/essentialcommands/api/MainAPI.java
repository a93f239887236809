/*
 * Gives access to the plugin instance and reads the tntprotect flag from its config.
 */
package com.altelin.essentialcommands.api;

import com.altelin.essentialcommands.EssentialCommands;

public class MainAPI {
	// Main plugin instance.
	public EssentialCommands ec;

	// Item APIs.
	public ItemAPI item;

	// Player APIs.
	public PlayerAPI player;

	public MainAPI(EssentialCommands instance) {
		this.ec = instance;
	}

	/**
	 * Returns the tntprotect boolean from the config; a missing key reads as false.
	 */
	public boolean isTntProtectEnabled() {
		if (this.ec.getConfig().getBoolean("tntprotect")) {
			return true;
		}
		return false;
	}
}
