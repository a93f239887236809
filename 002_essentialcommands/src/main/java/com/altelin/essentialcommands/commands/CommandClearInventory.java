/*
 * Empties the sending player's own inventory and confirms it, when the sender is op or holds
 * essentialcommands.clearinv; console senders get the non-player error, and any arguments are
 * ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClearInventory implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandClearInventory(EssentialCommands ec) {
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
		if (sender.isOp() || sender.hasPermission("essentialcommands.clearinv")) {
			if (isPlayer) {
				// Items removed here are not dropped or stored anywhere, so the command cannot be
				// undone.
				player.getInventory().clear();
				player.sendMessage("Your inventory was cleared.");
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}

}
