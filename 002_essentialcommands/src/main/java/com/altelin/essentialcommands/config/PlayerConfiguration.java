/*
 * Bundles a player's file location with an empty YAML configuration object.
 */
package com.altelin.essentialcommands.config;

import com.altelin.essentialcommands.EssentialCommands;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerConfiguration {

	private EssentialCommands ec;
	public File playerFile;
	public FileConfiguration playerConfiguration;

	public PlayerConfiguration(EssentialCommands ec, File playerConfigLocation) {
		this.ec = ec;
		this.playerFile = playerConfigLocation;
		// Nothing is read from disk here. A caller must load playerFile into playerConfiguration
		// before reading values, as CommandWarp does for warp files.
		this.playerConfiguration = new YamlConfiguration();
	}

}
