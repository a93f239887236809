/*
 * Teleports a player to a named warp stored as one YAML file per warp. The single argument picks
 * the file, which is loaded into a fresh WarpConfiguration. Its world, x, y and z keys then build
 * the target location, which is handed to the player wrapper for teleporting. Permission is
 * checked before sender type, and a missing file gives a red message.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.api.EPlayer;
import com.altelin.essentialcommands.config.WarpConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class CommandWarp implements CommandExecutor { 
	
	private EssentialCommands ec; 
	
	public CommandWarp(EssentialCommands ec) {
		this.ec = ec; 
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false; 
		Player player = null; 
		if(ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if(args.length == 1) {
			if(sender.isOp() || sender.hasPermission("essentialcommands.warp")) {
				// The path is relative to the server's working directory, so /warp spawn reads
				// plugins/EssentialCommands/warps/spawn.yml.
				File warpFile = new File("plugins/EssentialCommands/warps/", args[0] + ".yml"); 
				if(isPlayer) {
					WarpConfiguration warpConfig = new WarpConfiguration(ec, warpFile);
					if(warpConfig.warpFile.exists()) {
						try {
							warpConfig.warpConfiguration.load(warpFile);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							return true;
						} catch (IOException e) {
							e.printStackTrace();
							return true;
						} catch (InvalidConfigurationException e) {
							e.printStackTrace();
							return true;
						}
						EPlayer playerApi = new EPlayer(ec, player); 
						String world = warpConfig.warpConfiguration.getString("world");
						// Coordinates are read as whole numbers, so the player lands on block
						// corners, and a missing key reads as 0.
						int x = warpConfig.warpConfiguration.getInt("x");
						int y = warpConfig.warpConfiguration.getInt("y");
						int z = warpConfig.warpConfiguration.getInt("z");
						World worldInstance = Bukkit.getWorld(world);
						Location tpLocation = new Location(worldInstance, x, y, z); 
						playerApi.teleportTo(tpLocation);
					}
					else {
						sender.sendMessage(ChatColor.RED + "That warp doesn't exist.");
					}
				}
				else {
					ec.err.outputNonPlayerError(sender);
				}
			}
			else {
				ec.err.outputNoPermissionError(sender);
			}
		}
		else {
			sender.sendMessage("Usage: /warp <warpname>");
		}
		
		return true;
	}

}
