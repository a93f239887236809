/*
 * Sets the world the sender is in to time 12500 and confirms it to the sender. The command needs
 * op or the setnight permission, rejects console senders and ignores any arguments.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNight implements CommandExecutor {
	private EssentialCommands ec;

	public CommandNight(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// determine if command sender is player
		boolean isPlayer = false;
		Player player = null;
		if (ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if (sender.isOp() || sender.hasPermission("essentialcommands.setnight")) {
			if (isPlayer) {
				// Only the world the player is standing in is changed; other worlds keep their own
				// time.
				player.getWorld().setTime(12500);
				player.sendMessage("Time set to 12500");
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}
}
