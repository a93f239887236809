/*
 * Stand-in for Bukkit's Player: a joined player's state (name, display name, health, food, game
 * mode, position, inventories, open view ...). What a player would see happen raises the events a
 * server raises: dying, changing worlds, opening an inventory, being kicked.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean playedBefore;
	private String displayName;
	public boolean online = true;
	private boolean dead;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private float walkSpeed = 0.2F;
	private Long playerTime;
	private Material itemInHand;
	private String openView;
	private final Inventory inventory;
	private final Inventory enderChest;
	public final Set<String> hidden = new HashSet<String>();
	public final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	public final List<String> messages = new ArrayList<String>();

	public Player(Server server, String name, boolean playedBefore, Location spawn) {
		super(EntityType.PLAYER, spawn);
		this.server = server;
		this.name = name;
		this.displayName = name;
		this.playedBefore = playedBefore;
		this.inventory = new Inventory("inventory of " + name);
		this.enderChest = new Inventory("ender chest of " + name);
	}

	@Override
	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public boolean hasPlayedBefore() { return playedBefore; }
	public boolean isOp() { return server.isOp(name); }
	public boolean hasPermission(String node) { return isOp() || server.hasGranted(name, node); }
	public boolean isDead() { return dead; }
	public double getHealth() { return health; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
	public float getWalkSpeed() { return walkSpeed; }
	public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }
	/**
	 * The relative flag is ignored: the time is stored as given, unlike Bukkit, where a relative
	 * time is an offset kept in step with the world's.
	 */
	public void setPlayerTime(long time, boolean relative) { this.playerTime = time; }
	public void resetPlayerTime() { this.playerTime = null; }
	/** The fixed personal time, or null while the player follows the world's. */
	public Long getPlayerTime() { return playerTime; }
	public Inventory getInventory() { return inventory; }
	public Inventory getEnderChest() { return enderChest; }
	public String getOpenView() { return openView; }
	public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
	public void hidePlayer(Player other) { hidden.add(other.getName()); }
	public void kickPlayer(String reason) { server.kick(this, reason); }

	public ItemStack getItemInHand() {
		return itemInHand == null ? null : new ItemStack(itemInHand, 1);
	}

	public void setItemInHand(Material type) { this.itemInHand = type; }

	/** Prints the message as one line naming this player, and keeps it without colour codes. */
	public void sendMessage(String message) {
		String plain = ChatColor.stripColor(String.valueOf(message));
		messages.add(plain);
		server.print("[to " + name + "] " + plain);
	}

	/** Health 0 kills: the death event, then its message broadcast as the plugins left it. */
	public void setHealth(double health) {
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20");
		}
		this.health = health;
		if (health > 0) {
			dead = false;
		} else if (!dead) {
			dead = true;
			PlayerDeathEvent event = new PlayerDeathEvent(this, name + " died");
			server.getPluginManager().callEvent(event);
			if (event.getDeathMessage() != null) {
				server.broadcastMessage(event.getDeathMessage());
			}
		}
	}

	@Override
	public boolean teleport(Location to) {
		World from = getWorld();
		// No teleport event is raised here, unlike Bukkit, which raises one that listeners can
		// cancel before the move.
		super.teleport(to);
		if (from != to.getWorld()) {
			server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
		}
		return true;
	}

	public void openInventory(Inventory inv) {
		InventoryOpenEvent event = new InventoryOpenEvent(this, inv);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			openView = inv.getTitle();
		}
	}

	/**
	 * Location and force are ignored, so a workbench view is always tried, unlike Bukkit, where
	 * without force the block there must be a workbench.
	 */
	public void openWorkbench(Location location, boolean force) {
		openInventory(new Inventory("workbench"));
	}

	/** The first block that isn't air along the facing from eye height, else the last one reached. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		// The transparent set is ignored: only air lets the ray pass, unlike Bukkit, which also
		// passes through the listed block types.
		double yaw = Math.toRadians(location.getYaw());
		double pitch = Math.toRadians(location.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Location eye = getLocation();
		Block block = eye.getBlock();
		for (double d = 0; d <= maxDistance; d += 0.05) {
			block = getWorld().getBlockAt((int) Math.floor(eye.getX() + dx * d),
					(int) Math.floor(eye.getY() + 1.62 + dy * d), (int) Math.floor(eye.getZ() + dz * d));
			if (block.getType() != Material.AIR) {
				break;
			}
		}
		return block;
	}
}
