/*
 * Stand-in for Bukkit's JavaPlugin: a plugin's main class. Its name and commands come from the
 * plugin.yml beside the class, its data folder is plugins/<name> in the server's folder, and its
 * config is that folder's config.yml with the jar's config.yml as defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private final String name;
	private final PluginDescriptionFile descriptionFile;
	private final File dataFolder;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private FileConfiguration config;

	public JavaPlugin() {
		YamlConfiguration description = resourceConfig("plugin.yml");
		if (description == null) {
			throw new IllegalStateException("No plugin.yml beside " + getClass().getName());
		}
		name = description.getString("name");
		try (InputStream in = getClass().getClassLoader().getResource("plugin.yml").openStream()) {
			descriptionFile = new PluginDescriptionFile(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read plugin.yml", e);
		}
		dataFolder = new File("plugins", name);
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) declared).entrySet()) {
				Object usage = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("usage") : null;
				String command = String.valueOf(e.getKey()).toLowerCase();
				commands.put(command, new PluginCommand(command, usage == null ? null : usage.toString(), this));
			}
		}
	}

	private YamlConfiguration resourceConfig(String resource) {
		URL url = getClass().getClassLoader().getResource(resource);
		if (url == null) {
			return null;
		}
		YamlConfiguration yaml = new YamlConfiguration();
		try (InputStream in = url.openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			yaml.loadFromString(s.useDelimiter("\\A").hasNext() ? s.next() : "");
		} catch (IOException | InvalidConfigurationException e) {
			throw new IllegalStateException("Cannot read " + resource, e);
		}
		return yaml;
	}

	public String getName() { return name; }

	public PluginDescriptionFile getDescription() { return descriptionFile; }

	public File getDataFolder() { return dataFolder; }

	public Server getServer() { return Bukkit.getServer(); }

	/**
	 * A plain named logger; Bukkit's plugin logger also puts the plugin's name before each
	 * message.
	 */
	public Logger getLogger() { return Logger.getLogger(name); }

	/** The command that plugin.yml declares under this name, else null. */
	public PluginCommand getCommand(String command) { return commands.get(command.toLowerCase()); }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.setDefaults(resourceConfig("config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	/** Copies the jar's config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		URL url = getClass().getClassLoader().getResource("config.yml");
		// With no config.yml in the jar this returns quietly, unlike Bukkit, whose saveResource
		// throws IllegalArgumentException.
		if (file.exists() || url == null) {
			return;
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (InputStream in = url.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}
}
