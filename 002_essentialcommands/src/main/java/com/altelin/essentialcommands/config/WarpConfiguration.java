/*
 * Pairs one warp file with an empty YAML configuration, which CommandWarp fills by calling load on
 * the file.
 */
package com.altelin.essentialcommands.config;

import com.altelin.essentialcommands.EssentialCommands;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class WarpConfiguration {
	
	private EssentialCommands ec;
	public File warpFile; 
	public FileConfiguration warpConfiguration; 
	
	public WarpConfiguration(EssentialCommands ec, File warpConfigLocation) {
		this.ec = ec; 
		// The file need not exist yet; CommandWarp checks warpFile.exists() before loading it.
		this.warpFile = warpConfigLocation; 
		this.warpConfiguration = new YamlConfiguration(); 
	}
	
}
