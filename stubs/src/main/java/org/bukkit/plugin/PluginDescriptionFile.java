/*
 * Stand-in for Bukkit's PluginDescriptionFile: what a plugin's plugin.yml says of it. Only the
 * version is read from it, by the parts and by the server's "Enabling NAME vVERSION" line.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final String version;

	/** Reads plugin.yml from the stream. */
	public PluginDescriptionFile(InputStream stream) {
		Object v = ((Map<?, ?>) new Yaml().load(stream)).get("version");
		version = v == null ? null : v.toString();
	}

	public String getVersion() { return version; }
}
