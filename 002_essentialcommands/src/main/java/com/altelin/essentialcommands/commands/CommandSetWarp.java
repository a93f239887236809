/*
 * Saves the sending player's current block position and world name as a named warp, one YAML file
 * per warp under the plugin's warps folder. The name must resolve inside that folder, and an
 * existing file blocks overwriting. Only then is the file created, filled through
 * WarpConfiguration and saved.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.config.WarpConfiguration;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetWarp implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandSetWarp(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if(this.ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.setwarp")) {
				if (isPlayer) {
					// This relative path resolves against the server's working directory.
					File warpsFolder = new File("plugins/EssentialCommands/warps/");
					File warpFile = new File(warpsFolder, args[0] + ".yml");
					if (!isInsideFolder(warpsFolder, warpFile)) {
						sender.sendMessage("That is not a valid warp name!");
					} else if (!warpFile.exists()) {
						try {
							warpFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						WarpConfiguration warpConfig = new WarpConfiguration(this.ec, warpFile);
						String worldName = player.getWorld().getName();
						// Block coordinates are stored as integers, so an x of 10.7 is saved as 10
						// and -0.5 as -1.
						int x = player.getLocation().getBlockX();
						int y = player.getLocation().getBlockY();
						int z = player.getLocation().getBlockZ();
						warpConfig.warpConfiguration.set("world", worldName);
						warpConfig.warpConfiguration.set("x", x);
						warpConfig.warpConfiguration.set("y", y);
						warpConfig.warpConfiguration.set("z", z);
						try {
							warpConfig.warpConfiguration.save(warpConfig.warpFile);
						} catch (IOException e) { e.printStackTrace(); return true; }
						sender.sendMessage("Created warp!");
					} else { sender.sendMessage("That warp already exists!"); }
				} else { ec.err.outputNonPlayerError(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /setwarp <warpname>");
		}
		return true;
	}
	
	/**
	 * Compares canonical paths, which resolve .. and symbolic links, so a name like ../config
	 * lands outside warps and is refused. The trailing separator stops a sibling folder such as
	 * warps2 from passing the prefix check, and an IOException counts as outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String folderPath = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}
}
