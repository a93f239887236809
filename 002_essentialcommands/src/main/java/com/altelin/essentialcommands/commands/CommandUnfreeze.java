/*
 * Unfreezes one named online player. The name is looked up exactly, and the player wrapper is
 * asked whether that player is frozen. If so, the state is set back to active and eject() is
 * called on the target. A wrong argument count prints the usage line, while a missing permission
 * or an offline name goes to the shared error helper.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.api.EPlayer;
import com.altelin.essentialcommands.api.EPlayerStates;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUnfreeze implements CommandExecutor {

	private EssentialCommands ec;

	public CommandUnfreeze(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.unfreezeplayer")) {
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				EPlayer playerApi = new EPlayer(ec, targetPlayer);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					if (playerApi.isPlayerFrozen()) {
						// Only the sender is told the result; the unfrozen player gets no message
						// from this command.
						playerApi.setPlayerState(EPlayerStates.ACTIVE); 
						targetPlayer.eject(); 
						sender.sendMessage(targetPlayer.getName() + " was unfrozen.");
					} else {
						sender.sendMessage("That player isn't frozen.");
					}
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /unfreeze <player>");
		}

		return true;
	}

}
