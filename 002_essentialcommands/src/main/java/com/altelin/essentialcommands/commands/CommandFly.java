/*
 * Toggles whether the sending player may fly, keeping per-player state in ec.flyMap between calls;
 * the command needs op or essentialcommands.fly and takes no arguments.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFly implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandFly(EssentialCommands ec) {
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
		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.fly")) {
				if (isPlayer) {
					// A player in flyMap is allowed flight and removed, and a player not in it is
					// denied flight and added with a null value. So the first /fly from a player
					// not yet in the map turns flight off, and the next call turns it on. Only
					// whether the key is present matters; the stored value is never read.
					if (ec.flyMap.containsKey(player)) {
						player.setAllowFlight(true);
						player.sendMessage("Flymode has been enabled.");
						ec.flyMap.remove(player);
					} else if (!ec.flyMap.containsKey(player)) {
						player.setAllowFlight(false);
						ec.flyMap.put(player, null);
						player.sendMessage("Flymode has been disabled.");
					}
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /fly");
		}
		return true;
	}

}
