/*
 * Stand-in for a Bukkit server (Bukkit's Server, with the host's part behind it): the worlds
 * "world" and "world_nether", the players, the plugins loaded from plugins/*.jar, command
 * dispatch by plugin.yml, ops and granted permission nodes. Not a game: nothing ticks.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import org.yaml.snakeyaml.Yaml;

import standin.ConsoleSender;

public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Set<String> ops = new HashSet<String>();
	private final Set<String> granted = new HashSet<String>();
	private final File playedFile = new File("played.txt");
	private final ConsoleSender console = new ConsoleSender(this);

	/** A server in the working folder, which is the server's folder. */
	public Server() {
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		Bukkit.setServer(this);
	}

	public void print(String line) {
		System.out.println(line);
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public ConsoleSender getConsoleSender() { return console; }

	public World getWorld(String name) { return worlds.get(name); }

	public Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** The player last known under this name, online or not. */
	public Player getKnownPlayer(String name) { return players.get(name.toLowerCase()); }

	public Player[] getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : players.values()) {
			if (p.online) {
				online.add(p);
			}
		}
		return online.toArray(new Player[0]);
	}

	public int broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return getOnlinePlayers().length;
	}

	public boolean isOp(String name) { return ops.contains(name.toLowerCase()); }

	public void setOp(String name, boolean op) {
		if (op) {
			ops.add(name.toLowerCase());
		} else {
			ops.remove(name.toLowerCase());
		}
	}

	public boolean hasGranted(String name, String node) { return granted.contains(name.toLowerCase() + " " + node); }

	public void grant(String name, String node) { granted.add(name.toLowerCase() + " " + node); }

	/** Loads and enables every plugins/*.jar of the server's folder. */
	public void loadPlugins() throws IOException {
		File[] jars = new File("plugins").listFiles();
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			if (jar.getName().endsWith(".jar")) {
				enablePlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()));
			}
		}
	}

	/** Reads plugin.yml from the loader, creates the main class and enables it, as the loader does for a jar. */
	public JavaPlugin enablePlugin(ClassLoader loader) {
		try {
			String main;
			try (InputStream in = loader.getResource("plugin.yml").openStream()) {
				main = String.valueOf(((Map<?, ?>) new Yaml().load(in)).get("main"));
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
			plugins.add(plugin);
			pluginManager.addPlugin(plugin);
			print("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
			return plugin;
		} catch (Exception e) {
			print("Error occurred while enabling a plugin");
			e.printStackTrace();
			return null;
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : plugins) {
			print("Disabling " + plugin.getName());
			try {
				plugin.onDisable();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		plugins.clear();
	}

	/** Runs a command line (the leading "/" optional) as the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
		String[] words = line.trim().split(" +");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = null;
		for (JavaPlugin plugin : plugins) {
			if (command == null) {
				command = plugin.getCommand(label);
			}
		}
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, args) && command.getUsage() != null) {
				for (String usage : command.getUsage().replace("<command>", label).split("\n")) {
					sender.sendMessage(usage);
				}
			}
		} catch (Throwable t) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			t.printStackTrace();
		}
		return true;
	}

	/** NAME connects, at the spawn of "world"; a name that joined before in this folder has played before. */
	public Player join(String name) throws IOException {
		List<String> played = playedFile.exists()
				? Files.readAllLines(playedFile.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
		Player player = new Player(this, name, played.contains(name.toLowerCase()), getWorld("world").getSpawnLocation());
		players.put(name.toLowerCase(), player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		if (!played.contains(name.toLowerCase())) {
			played.add(name.toLowerCase());
			Files.write(playedFile.toPath(), played, StandardCharsets.UTF_8);
		}
		return player;
	}

	public void quit(Player player) {
		player.online = false;
		print(player.getName() + " left the game");
	}

	/** The kick event, then, unless cancelled, the player leaves with the reason the plugins left. */
	public void kick(Player player, String reason) {
		PlayerKickEvent event = new PlayerKickEvent(player, reason);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			player.online = false;
			print(player.getName() + " was kicked: " + event.getReason());
		}
	}
}
