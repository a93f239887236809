/*
 * Opens the sending player's own inventory as a viewable window, for an op or a holder of
 * essentialcommands.inventory; console senders get the non-player error, and arguments are
 * ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandInventory implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandInventory(EssentialCommands ec) {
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
		if (sender.isOp() || sender.hasPermission("essentialcommands.inventory")) {
			if (isPlayer) {
				// The window always shows the sender's own inventory, because this command has no
				// form that opens another player's.
				player.openInventory(player.getInventory());
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}
		return true;
	}

}
