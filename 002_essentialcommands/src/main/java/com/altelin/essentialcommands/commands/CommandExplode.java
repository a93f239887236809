/*
 * Sets off an explosion of power 5.0 at the sending player's location, for an op or a holder of
 * essentialcommands.explode; console senders get the non-player error, and arguments are ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandExplode implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandExplode(EssentialCommands ec) {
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
		if (sender.isOp() || sender.hasPermission("essentialcommands.explode")) {
			if (isPlayer) {
				// The blast is centred on the sender's own location, so the sender is inside it.
				player.getWorld().createExplosion(player.getLocation(), 5.0F);
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}
		return true;
	}

}
