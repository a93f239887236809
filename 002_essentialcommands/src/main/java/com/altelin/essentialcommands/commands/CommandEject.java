/*
 * Makes the sending player eject whatever is riding it, when the sender is op or holds
 * essentialcommands.eject; the command takes no arguments, and console senders get the non-player
 * error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEject implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandEject(EssentialCommands ec) {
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
			if (sender.isOp() || sender.hasPermission("essentialcommands.eject")) {
				if (isPlayer) {
					// No message is sent whether or not anything was riding the player, and
					// eject's boolean result is ignored.
					player.eject();
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /eject");
		}
		return true;
	}

}
