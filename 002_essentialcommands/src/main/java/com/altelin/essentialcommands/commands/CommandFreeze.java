/*
 * Marks an exact-named online player as frozen through the plugin's EPlayer wrapper, for an op or
 * a holder of essentialcommands.freezeplayer. Exactly one argument is required. A player who is
 * already frozen is left unchanged, and the sender gets a message in either case.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.api.EPlayer;
import com.altelin.essentialcommands.api.EPlayerStates;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFreeze implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandFreeze(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.freezeplayer")) {
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				EPlayer playerApi = new EPlayer(ec, targetPlayer);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					// isPlayerFrozen is checked first so that a second freeze only reports the
					// existing state instead of setting FROZEN again; this command has no way to
					// unfreeze.
					if (!playerApi.isPlayerFrozen()) {
						playerApi.setPlayerState(EPlayerStates.FROZEN);
						sender.sendMessage(targetPlayer.getName() + " was frozen.");
					} else {
						sender.sendMessage("That player is already frozen.");
					}
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}

		} else {
			sender.sendMessage("Usage: /freeze <player>");
		}

		return true;
	}

}
