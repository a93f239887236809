/*
 * Enforces player rules for the plugin. On join it sends the configured motd, creates an empty
 * per-player YAML file, applies a stored nickname as display name and then broadcasts a welcome.
 * Each handler builds a fresh EPlayer wrapper for the player and asks it whether they are frozen;
 * if so, movement, interaction, pickup, inventory opening, and damage taken or dealt are
 * cancelled. Ops or holders of essentialcommands.compasstp can right-click the air with a compass
 * to teleport onto the block they look at. Kicks whose reason is exactly "Banned by admin." get a
 * broadcast and a new reason.
 */
package com.altelin.essentialcommands.listener;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.api.EPlayer;
import com.altelin.essentialcommands.config.PlayerConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

	/**
	 * Plugin instance used for config values, the server broadcast and the logger.
	 */
	public EssentialCommands ec;

	public PlayerListener(EssentialCommands instance) {
		ec = instance;
	}

	/**
	 * HIGHEST runs after the NORMAL join handlers, so a nickname set by playerNicknameSetup is
	 * already the display name used in the broadcasts below.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void motdLogin(final PlayerJoinEvent event) {
		String motd = (String) ec.getConfig().get("motd");
		event.getPlayer().sendMessage(motd);
		if (event.getPlayer().hasPlayedBefore()) {
			ec.getServer().broadcastMessage(
					ChatColor.GREEN + "Welcome back, "
							+ event.getPlayer().getDisplayName());
		} else {
			ec.getServer().broadcastMessage(
					ChatColor.GREEN + event.getPlayer().getDisplayName()
							+ " has just joined for the first time!");
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void playerConfigSetup(final PlayerJoinEvent event) {

		// The path is relative to the server's working directory, and the file is named after the
		// player's current name.
		File playerFile = new File("plugins/EssentialCommands/players/",
				event.getPlayer().getName() + ".yml");
		if (!playerFile.exists()) {
			try {
				playerFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// On failure the trace is printed and the creation log line is skipped.
				return;
			}
			ec.getLogger().info(
					"Created a player configuration file for: "
							+ event.getPlayer().getName());
		}

	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void playerNicknameSetup(final PlayerJoinEvent event) {
		
		File playerFile = new File("plugins/EssentialCommands/players/", event.getPlayer().getName() + ".yml");
		
		if (playerFile.exists()) {
			PlayerConfiguration playerConfig = new PlayerConfiguration(ec, playerFile);
			try {
				// If load throws, the trace is printed and the nickname lookup below still runs.
				playerConfig.playerConfiguration.load(playerFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
			
			// A missing nickname key gives null, and the display name is left unchanged.
			if (playerConfig.playerConfiguration.getString("nickname") != null) {
				event.getPlayer().setDisplayName(playerConfig.playerConfiguration.getString("nickname"));
			}
			
		}
		
	}
	

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {

		Player player = event.getPlayer();

		if (player == null) {
			return;
		}

		// A frozen player stays where they are.
		if (new EPlayer(ec, player).isPlayerFrozen()) {
			return;
		}

		if (!ec.getConfig().getBoolean("compasstp")) {
			return;
		}

		if (player.isOp()
				|| player.hasPermission("essentialcommands.compasstp")) {
			Action action = event.getAction();

			// Only a right-click into empty air counts, not a click on a block.
			if (action != Action.RIGHT_CLICK_AIR)
				return;

			ItemStack item = event.getPlayer().getItemInHand();
			if (item == null || item.getType() != Material.COMPASS)
				return;

			// With a null set only air counts as transparent, so this finds the first solid block
			// within 256 blocks; if none is hit it returns air, which the next check rejects.
			Block block = player.getTargetBlock(null, 256);

			if (block == null || block.getType() == Material.AIR)
				return;

			Location dest = block.getLocation();

			int y = dest.getBlockY();

			if (y <= 0 || y > 256)
				return;

			// Climb up from the targeted block to the first air block
			while (block.getType() != Material.AIR) {

				block = block.getRelative(BlockFace.UP);

				if (block == null)
					return;

				dest = block.getLocation();

				// Reaching y 255 without finding air cancels the teleport.
				if (dest.getBlockY() >= 255)
					return;
			}

			Location src = player.getLocation();

			// The player keeps facing the same way after the teleport.
			dest.setPitch(src.getPitch());
			dest.setYaw(src.getYaw());

			// Block locations are at the block's corner; adding 0.5 on X and Z puts the player in
			// the middle of the block.
			dest.setX(dest.getX() + .5);
			dest.setZ(dest.getZ() + .5);

			player.teleport(dest);
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerKick(final PlayerKickEvent event) {

		// Only this exact reason string matches; any other kick passes through unchanged.
		if ("Banned by admin.".equals(event.getReason())) {
			ec.getServer().broadcastMessage(
					event.getPlayer().getDisplayName()
							+ " was banned! The Ban Hammer has come down!");
			event.setReason("The Ban Hammer has Spoken!");
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerRun(final PlayerMoveEvent event) {
		EPlayer playerApi = new EPlayer(ec, event.getPlayer());

		if (playerApi.isPlayerFrozen()) {
			// Cancelling the move keeps the player at their previous position.
			event.setCancelled(true);

		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteraction(final PlayerInteractEvent event) {
		EPlayer playerApi = new EPlayer(ec, event.getPlayer());

		if (playerApi.isPlayerFrozen()) {
			event.setCancelled(true);

		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerHurt(final EntityDamageEvent event) {

		// The type check makes the cast below safe for player entities only.
		if (event.getEntityType().equals(EntityType.PLAYER)) {
			Player playerInstance = (Player) event.getEntity();
			EPlayer playerApi = new EPlayer(ec, playerInstance);

			if (playerApi.isPlayerFrozen()) {
				event.setCancelled(true);
			}
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerHit(final EntityDamageByEntityEvent event) {
		// This covers damage a frozen player deals; onPlayerHurt covers damage they take.
		if (event.getDamager() instanceof Player) {
			EPlayer playerApi = new EPlayer(ec, (Player) event.getDamager());

			if (playerApi.isPlayerFrozen()) {
				event.setCancelled(true);
			}
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerPickup(final PlayerPickupItemEvent event) {

		EPlayer playerApi = new EPlayer(ec, event.getPlayer());

		if (playerApi.isPlayerFrozen()) {
			event.setCancelled(true);
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChangeInventory(final InventoryOpenEvent event) {

		// getPlayer gives a HumanEntity, which is cast to Player for the EPlayer wrapper.
		EPlayer playerApi = new EPlayer(ec, (Player) event.getPlayer());

		if (playerApi.isPlayerFrozen()) {
			event.setCancelled(true);
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onClick(final PlayerInteractEvent event) {
		EPlayer playerApi = new EPlayer(ec, event.getPlayer());

		// Interactions by a frozen player are cancelled here too.
		if (playerApi.isPlayerFrozen()) {
			event.setCancelled(true);

		}
	}

}
