/*
 * Holds the plugin instance and one player's config file as an implementation of the Configuration
 * interface.
 */
package com.altelin.essentialcommands.config;

import com.altelin.essentialcommands.EssentialCommands;

import java.io.File;

public class PlayerConfig implements Configuration {
	
	private File playerConfig; 
	private EssentialCommands ec; 
	
	/**
	 * Neither argument is checked, so a null file is stored as is.
	 */
	public PlayerConfig(EssentialCommands ec, File playerConfig) {
		this.ec = ec; 
		this.playerConfig = playerConfig; 
	}

	@Override
	public void reloadCustomConfig() {
		
	}

	@Override
	public void getCustomConfig() {
		
	}

	@Override
	public void saveCustomConfig() {
		
	}
	
	
}
