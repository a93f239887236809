/*
 * Sets the time of the sending player's world to tick 0 and reports it, for an op or a holder of
 * essentialcommands.setday; console senders get the non-player error, and arguments are ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDay implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandDay(EssentialCommands ec) {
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
		if (sender.isOp() || sender.hasPermission("essentialcommands.setday")) {
			if (isPlayer) {
				// Only the player's current world changes; other worlds keep their own time.
				player.getWorld().setTime(0);
				player.sendMessage("Time set to 0");
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}
		return true;
	}

}
