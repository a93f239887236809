package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /setspawn. It sets the spawn of the sender's world one block above the block the sender
 * stands in; the message names the world and the spawn's x, y, z.
 */
public class CommandSetSpawn implements CommandExecutor {

	private EssentialCommands ec;

	public CommandSetSpawn(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if (ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}

		if (sender.isOp() || sender.hasPermission("essentialcommands.setspawn")) {
			if (isPlayer) {
				World world = player.getWorld();
				Location loc = player.getLocation();
				world.setSpawnLocation(loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ());
				sender.sendMessage(ChatColor.GREEN + "The spawn for " + world.getName() + " has been set to: x:"
						+ loc.getBlockX() + ", y:" + (loc.getBlockY() + 1) + ", z:" + loc.getBlockZ());
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}
		return true;
	}
}
