/*
 * Spawns one mob, chosen by name regardless of case, at the sending player's exact location, or
 * lists the accepted names. Permission is checked first, then the player, then the argument count,
 * so a console sender gets the non-player error whatever it typed. Names run through one if-else
 * chain, each mapped to an EntityType, and an argument count other than one does nothing and sends
 * no message. witherskeleton spawns a plain skeleton and then sets its type to WITHER, relying on
 * spawnEntity returning a Skeleton for that EntityType.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;

public class CommandSpawnMob implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandSpawnMob(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if(this.ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if (sender.isOp() || sender.hasPermission("essentialcommands.spawnmob")) {
			if (isPlayer) {
				if (args.length == 1) {
					// This exact, non-block-aligned location is reused for every spawn below, so
					// mobs appear right where the player stands.
					Location playerLocation = player.getLocation();
					// The list text is kept apart from the branches below, so adding a mob means
					// updating both places.
					if (args[0].equalsIgnoreCase("list")) {
						sender.sendMessage("Mobs: cow, sheep, pig, wolf, chicken, bat, mooshroom, ocelot, squid, "
								+ "villager, blaze, cavespider, creeper, ghast, magmacube, silverfish, slime, "
								+ "spider, spiderjockey, skeleton, witch, wither, witherskeleton, zombie");
					} else if (args[0].equalsIgnoreCase("cow")) {
						// equalsIgnoreCase lets COW, Cow and cow all select this branch.
						player.getWorld().spawnEntity(playerLocation, EntityType.COW);
					} else if (args[0].equalsIgnoreCase("sheep")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.SHEEP);
					} else if (args[0].equalsIgnoreCase("pig")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.PIG);
					} else if (args[0].equalsIgnoreCase("wolf")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.WOLF);
					} else if (args[0].equalsIgnoreCase("chicken")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.CHICKEN);
					} else if (args[0].equalsIgnoreCase("bat")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.BAT);
					} else if (args[0].equalsIgnoreCase("mooshroom")) {
						// mooshroom maps to MUSHROOM_COW, the enum's name for that mob.
						player.getWorld().spawnEntity(playerLocation, EntityType.MUSHROOM_COW);
					} else if (args[0].equalsIgnoreCase("ocelot")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.OCELOT);
					} else if (args[0].equalsIgnoreCase("squid")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.SQUID);
					} else if (args[0].equalsIgnoreCase("villager")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.VILLAGER);
					} else if (args[0].equalsIgnoreCase("blaze")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.BLAZE);
					} else if (args[0].equalsIgnoreCase("cavespider")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.CAVE_SPIDER);
					} else if (args[0].equalsIgnoreCase("creeper")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.CREEPER);
					} else if (args[0].equalsIgnoreCase("ghast")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.GHAST);
					} else if (args[0].equalsIgnoreCase("magmacube")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.MAGMA_CUBE);
					} else if (args[0].equalsIgnoreCase("silverfish")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.SILVERFISH);
					} else if (args[0].equalsIgnoreCase("skeleton")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
					} else if (args[0].equalsIgnoreCase("slime")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.SLIME);
					} else if (args[0].equalsIgnoreCase("spider")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
					} else if (args[0].equalsIgnoreCase("spiderjockey")) {
						// spiderjockey spawns a spider and then a skeleton at the same spot as two
						// separate entities; no passenger link is set here.
						player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
						player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
					} else if (args[0].equalsIgnoreCase("witch")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.WITCH);
					} else if (args[0].equalsIgnoreCase("wither")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.WITHER);
					} else if (args[0].equalsIgnoreCase("witherskeleton")) {
						((Skeleton) player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON)).setSkeletonType(Skeleton.SkeletonType.WITHER);
					} else if (args[0].equalsIgnoreCase("zombie")) {
						player.getWorld().spawnEntity(playerLocation, EntityType.ZOMBIE);
					} else {
						// Reached for any name not matched above, including an empty string.
						sender.sendMessage("That is not a valid mob.");
					}
				}
			} else { ec.err.outputNonPlayerError(sender); }
		} else { ec.err.outputNoPermissionError(sender); }
		// True is returned on every path, so Bukkit never adds its own usage text.
		return true;
	}
}
