/*
 * Kills either the sending player or a named online player through the plugin's EPlayer wrapper.
 * With no arguments the sender is the target, which needs op or essentialcommands.death.self and a
 * player sender. With one argument the exact-named player is the target, which needs
 * essentialcommands.death.other. More arguments print usage.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.api.EPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDeath implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandDeath(EssentialCommands ec) {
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
			if (sender.isOp() || sender.hasPermission("essentialcommands.death.self")) {
				if (isPlayer) {
					// A new EPlayer is built for each call, and the kill is handed to its
					// killPlayer method instead of being done here.
					EPlayer playerApi = new EPlayer(ec, player);
					playerApi.killPlayer();
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else if (args.length == 1) {

			if (sender.isOp() || sender.hasPermission("essentialcommands.death.other")) {
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					EPlayer playerApi = new EPlayer(ec, targetPlayer);
					playerApi.killPlayer();
					// Only the victim is told who killed them; the sender gets no confirmation on
					// this path.
					targetPlayer.sendMessage("You have been slain by " + sender.getName());
				}
			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /death or /death <player>");
		}
		return true;
	}

}
