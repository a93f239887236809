/*
 * Empties the sending player's ender chest and tells them, when the sender is op or holds
 * essentialcommands.clearendchest; non-player senders get the non-player error, and arguments are
 * ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClearEnderChest implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandClearEnderChest(EssentialCommands ec) {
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
		if (sender.isOp() || sender.hasPermission("essentialcommands.clearendchest")) {
			if (isPlayer) {
				// Only the sender's own ender chest is cleared, because this command has no form
				// that names another player, and the removed items are not kept anywhere.
				player.getEnderChest().clear();
				player.sendMessage("Your ender chest was cleared.");
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}

}
