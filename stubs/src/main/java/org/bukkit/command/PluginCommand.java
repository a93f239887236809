/* Stand-in for Bukkit's PluginCommand: a plugin's command, run by its executor or else by the plugin. */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name, usage);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public CommandExecutor getExecutor() { return executor == null ? plugin : executor; }
}
