/*
 * Strikes lightning at the block a player is looking at, after checking for op or the lightning
 * permission. Console senders get the non-player error, and any argument at all gets the usage
 * line instead of a strike.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandLightning implements CommandExecutor {
	private EssentialCommands ec;

	public CommandLightning(EssentialCommands ec) {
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

		if (sender.isOp() || sender.hasPermission("essentialcommands.lightning")) {
			if (args.length == 0) {
				if (isPlayer) {
					// The target block is searched for up to 200 blocks along the player's line of
					// sight, and the strike lands on that block's location.
					player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
				} else {
					ec.err.outputNonPlayerError(sender);
				}
			} else {
				sender.sendMessage("Usage: /lightning");
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}

}
