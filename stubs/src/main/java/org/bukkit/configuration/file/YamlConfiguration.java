/* Stand-in for Bukkit's YamlConfiguration: reads and writes YAML through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object root;
		try {
			root = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Invalid YAML", e);
		}
		if (root != null && !(root instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		values.clear();
		if (root != null) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) root).entrySet()) {
				// Nested maps stay whole under their top-level key, so a dotted path such as "a.b"
				// finds nothing, unlike Bukkit, which builds sections.
				values.put(String.valueOf(e.getKey()), e.getValue());
			}
		}
	}

	@Override
	public String saveToString() {
		if (values.isEmpty()) {
			return "";
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}

	/** The file's configuration; a missing or broken file gives an empty one, with the error printed. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception e) {
			if (file.exists()) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
