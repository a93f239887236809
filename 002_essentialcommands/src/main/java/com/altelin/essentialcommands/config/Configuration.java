/*
 * Declares reload, get and save operations for a custom config file.
 */
package com.altelin.essentialcommands.config;

import com.altelin.essentialcommands.EssentialCommands;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Configuration {

	/**
	 * Fields in an interface are implicitly static and final, so these three are shared constants
	 * fixed at null, not per-object state.
	 */
	public EssentialCommands ec = null; 
	public FileConfiguration customConfig = null;
	public File configFile = null;
	
	public void reloadCustomConfig();
	
	public void getCustomConfig();
	
	public void saveCustomConfig();
	
}
