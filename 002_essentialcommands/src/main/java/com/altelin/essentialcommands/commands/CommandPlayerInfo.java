/*
 * Reports a named online player's display name and fly-mode status to whoever asks, console
 * included, since no player check is made. Fly mode is read from whether flyMap contains that
 * Player, so it shows what that map records rather than the player's actual flight state.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlayerInfo implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandPlayerInfo(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(args.length == 1) {
			if(sender.isOp() || sender.hasPermission("essentialcommands.playerinfo")){
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if(targetPlayer != null) {
					// The display name is shown, which may differ from the login name looked up
					// above.
					String playerName = targetPlayer.getDisplayName();
					boolean playerIsFlying = ec.flyMap.containsKey(targetPlayer);
					sender.sendMessage("Player: " + playerName);
					sender.sendMessage("Fly Mode: " + playerIsFlying);
				} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /playerinfo <player>");
		}
		return true;
	}
}
