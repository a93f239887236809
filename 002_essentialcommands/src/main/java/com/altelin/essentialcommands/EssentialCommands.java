/*
 * Main plugin class: it holds the state the rest of the plugin shares and wires the command and
 * event classes to the server. Each command executor and both listeners get this instance, so they
 * reach the frozen-name list, the fly, config and reply maps, the error handler and the two data
 * folders through it. On enable it binds each command name to its executor, makes the player and
 * warp folders, writes a default config if none exists, registers the listeners and starts
 * metrics. On disable it saves the config. Two public helpers, a player check and a byte-count
 * formatter, are there for other classes to call.
 */
package com.altelin.essentialcommands;

import com.altelin.essentialcommands.commands.CommandAdventure;
import com.altelin.essentialcommands.commands.CommandBuildMode;
import com.altelin.essentialcommands.commands.CommandClearEnderChest;
import com.altelin.essentialcommands.commands.CommandClearInventory;
import com.altelin.essentialcommands.commands.CommandCreative;
import com.altelin.essentialcommands.commands.CommandDay;
import com.altelin.essentialcommands.commands.CommandDeath;
import com.altelin.essentialcommands.commands.CommandDisappear;
import com.altelin.essentialcommands.commands.CommandDownfall;
import com.altelin.essentialcommands.commands.CommandEc;
import com.altelin.essentialcommands.commands.CommandEject;
import com.altelin.essentialcommands.commands.CommandExplode;
import com.altelin.essentialcommands.commands.CommandFeed;
import com.altelin.essentialcommands.commands.CommandFly;
import com.altelin.essentialcommands.commands.CommandFreeze;
import com.altelin.essentialcommands.commands.CommandHeal;
import com.altelin.essentialcommands.commands.CommandInventory;
import com.altelin.essentialcommands.commands.CommandItem;
import com.altelin.essentialcommands.commands.CommandKickAll;
import com.altelin.essentialcommands.commands.CommandLightning;
import com.altelin.essentialcommands.commands.CommandLocation;
import com.altelin.essentialcommands.commands.CommandMemory;
import com.altelin.essentialcommands.commands.CommandMessage;
import com.altelin.essentialcommands.commands.CommandMolotav;
import com.altelin.essentialcommands.commands.CommandNickname;
import com.altelin.essentialcommands.commands.CommandNight;
import com.altelin.essentialcommands.commands.CommandNormalMode;
import com.altelin.essentialcommands.commands.CommandOpenEnderChest;
import com.altelin.essentialcommands.commands.CommandOpenInventory;
import com.altelin.essentialcommands.commands.CommandPlayerInfo;
import com.altelin.essentialcommands.commands.CommandPlayerTime;
import com.altelin.essentialcommands.commands.CommandReply;
import com.altelin.essentialcommands.commands.CommandResetPlayerTime;
import com.altelin.essentialcommands.commands.CommandRide;
import com.altelin.essentialcommands.commands.CommandSetSpawn;
import com.altelin.essentialcommands.commands.CommandSetWarp;
import com.altelin.essentialcommands.commands.CommandSpawn;
import com.altelin.essentialcommands.commands.CommandSpawnChest;
import com.altelin.essentialcommands.commands.CommandSpawnMob;
import com.altelin.essentialcommands.commands.CommandStarve;
import com.altelin.essentialcommands.commands.CommandSuperrun;
import com.altelin.essentialcommands.commands.CommandSurvival;
import com.altelin.essentialcommands.commands.CommandSystemInfo;
import com.altelin.essentialcommands.commands.CommandTeleportAll;
import com.altelin.essentialcommands.commands.CommandUnfreeze;
import com.altelin.essentialcommands.commands.CommandWarp;
import com.altelin.essentialcommands.commands.CommandWorkbench;
import com.altelin.essentialcommands.config.PlayerConfiguration;
import com.altelin.essentialcommands.listener.BlockListener;
import com.altelin.essentialcommands.listener.PlayerListener;
import com.altelin.essentialcommands.metrics.Metrics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The public fields are shared mutable state read through the plugin instance; frozenPlayers holds
 * player names and is edited by EPlayer.setPlayerState, which keeps at most one entry per name.
 */
public class EssentialCommands extends JavaPlugin {
	// Initialize the error handler.
	public com.altelin.essentialcommands.errors.Error err = new com.altelin.essentialcommands.errors.Error(this);

	// Initialize the frozen players list.
	public List<String> frozenPlayers = new ArrayList<String>();

	// Player folder.
	public File playerFolder = new File(this.getDataFolder() + "/players/");

	// Warp folder.
	public File warpFolder = new File(this.getDataFolder() + "/warps/");

	// Block Listener.
	private BlockListener bl = new BlockListener(this);
	// Player Listener.
	private PlayerListener pl = new PlayerListener(this);

	// Plugin Manager.
	private PluginManager pm;

	// Player FlyMap.
	public final HashMap<Player, ArrayList<Block>> flyMap = new HashMap<Player, ArrayList<Block>>();

	// Player Configurations.
	public final HashMap<Player, PlayerConfiguration> playerConfigMap = new HashMap<Player, PlayerConfiguration>();

	// ReplyMap.
	public final HashMap<String, String> replyMap = new HashMap<String, String>();

	/**
	 * Listeners and metrics are started only after the folders and config exist; the listener
	 * objects themselves were already built when the fields were initialized.
	 */
	@Override
	public void onEnable() {
		// Register the Plugin Manager.
		this.pm = this.getServer().getPluginManager();

		// Register the Commands.
		this.getCommand("ec").setExecutor(new CommandEc(this));
		// Each name passed to getCommand must be declared in the plugin's command list, since
		// Bukkit returns null for an undeclared name and setExecutor would then throw, ending the
		// rest of onEnable.
		this.getCommand("death").setExecutor(new CommandDeath(this));
		this.getCommand("heal").setExecutor(new CommandHeal(this));
		this.getCommand("feed").setExecutor(new CommandFeed(this));
		this.getCommand("starve").setExecutor(new CommandStarve(this));
		this.getCommand("survival").setExecutor(new CommandSurvival(this));
		this.getCommand("creative").setExecutor(new CommandCreative(this));
		this.getCommand("adventure").setExecutor(new CommandAdventure(this));
		this.getCommand("clearinventory").setExecutor(
				new CommandClearInventory(this));
		this.getCommand("clearenderchest").setExecutor(
				new CommandClearEnderChest(this));
		this.getCommand("day").setExecutor(new CommandDay(this));
		this.getCommand("night").setExecutor(new CommandNight(this));
		this.getCommand("workbench").setExecutor(new CommandWorkbench(this));
		this.getCommand("nickname").setExecutor(new CommandNickname(this));
		this.getCommand("explode").setExecutor(new CommandExplode(this));
		this.getCommand("downfall").setExecutor(new CommandDownfall(this));
		this.getCommand("superrun").setExecutor(new CommandSuperrun(this));
		this.getCommand("inventory").setExecutor(new CommandInventory(this));
		this.getCommand("memory").setExecutor(new CommandMemory(this));
		this.getCommand("spawnmob").setExecutor(new CommandSpawnMob(this));
		this.getCommand("kickall").setExecutor(new CommandKickAll(this));
		this.getCommand("setspawn").setExecutor(new CommandSetSpawn(this));
		this.getCommand("location").setExecutor(new CommandLocation(this));
		this.getCommand("spawn").setExecutor(new CommandSpawn(this));
		this.getCommand("disappearfrom").setExecutor(
				new CommandDisappear(this));
		this.getCommand("playertime").setExecutor(new CommandPlayerTime(this));
		this.getCommand("resetplayertime").setExecutor(
				new CommandResetPlayerTime(this));
		this.getCommand("buildmode").setExecutor(new CommandBuildMode(this));
		this.getCommand("normalmode").setExecutor(new CommandNormalMode(this));
		this.getCommand("systeminfo").setExecutor(new CommandSystemInfo(this));
		this.getCommand("message").setExecutor(new CommandMessage(this));
		this.getCommand("reply").setExecutor(new CommandReply(this));
		this.getCommand("openenderchest").setExecutor(
				new CommandOpenEnderChest(this));
		this.getCommand("openinventory").setExecutor(
				new CommandOpenInventory(this));
		this.getCommand("freeze").setExecutor(new CommandFreeze(this));
		this.getCommand("unfreeze").setExecutor(new CommandUnfreeze(this));
		this.getCommand("lightning").setExecutor(new CommandLightning(this));
		this.getCommand("playerinfo").setExecutor(new CommandPlayerInfo(this));
		this.getCommand("fly").setExecutor(new CommandFly(this));
		this.getCommand("ride").setExecutor(new CommandRide(this));
		this.getCommand("eject").setExecutor(new CommandEject(this));
		this.getCommand("molotav").setExecutor(new CommandMolotav(this));
		this.getCommand("tpall").setExecutor(new CommandTeleportAll(this));
		this.getCommand("spawnchest")
				.setExecutor(new CommandSpawnChest(this));
		this.getCommand("warp").setExecutor(new CommandWarp(this));
		this.getCommand("setwarp").setExecutor(new CommandSetWarp(this));
		this.getCommand("item").setExecutor(new CommandItem(this));

		// The file is checked here so the warning is logged only on the start that creates it;
		// saveDefaultConfig itself leaves an existing config.yml untouched.
		File configFile = new File(this.getDataFolder(), "config.yml");

		// The player and warp folders, and the data folder above them on a first start, are
		// created here. Later code can expect them to exist while the plugin is enabled.
		if (!playerFolder.exists()) {
			// mkdirs also creates any missing parents, such as the plugin data folder on a first
			// start.
			playerFolder.mkdirs();
		}

		if (!warpFolder.exists()) {
			warpFolder.mkdirs();
		}

		if (!configFile.exists()) {
			saveDefaultConfig();
			getLogger().log(Level.WARNING, "Created Default Configuration.");
		}

		// Register the event.
		this.pm.registerEvents(pl, this);
		// Both listeners receive events only from this point on.
		this.pm.registerEvents(bl, this);

		// Register the metrics.
		try {
			// Metrics is set up inside the try, so an IOException only logs a warning and onEnable
			// still reaches the enabled message.
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			// Failed to submit the stats
			this.getLogger().warning("Could not submit Metrics!");
		}

		getLogger().info("EssentialCommands has been enabled.");
	}

	@Override
	public void onDisable() {
		// saveConfig writes the in-memory configuration back to config.yml, so changes made
		// through getConfig() while running are kept for the next start.
		saveConfig();
		getLogger().info("EssentialCommands has been disabled.");
	}

	/**
	 * True only for a Player sender, so a caller can tell a player apart from the console or a
	 * command block.
	 */
	public boolean isPlayer(CommandSender senderInstance) {
		if (senderInstance instanceof Player) {
			return true;
		}
		return false;
	}

	// Format a byte count with SI (1000) or binary (1024) unit prefixes.
	public String humanReadableByteCount(long bytes, boolean si) {
		// unit picks the base: 1000 for SI prefixes, 1024 for binary ones.
		int unit = si ? 1000 : 1024;
		// Values below one unit, including any negative count, print as plain bytes; for example
		// 999 with si gives 999 B.
		if (bytes < unit)
			return bytes + " B";
		// exp is the largest whole power of unit not above bytes, the floor of log base unit; 1536
		// gives 1, and even the largest long gives 6, which stays within the six prefix letters.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		// The letter is taken at exp - 1, so exp 1 picks k or K; binary prefixes also get an i,
		// giving Ki, Mi and so on.
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
				+ (si ? "" : "i");
		// Divides by unit to the power exp and keeps one decimal: 1536 gives 1.5 KiB in binary and
		// 1.5 kB in SI; the decimal separator follows the default locale.
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
}
