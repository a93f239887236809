package com.altelin.essentialcommands.metrics;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Posts the plugin's name, version and online-player count to the url set in
 * plugins/PluginMetrics/config.yml, at once and every 10 minutes. Nothing is sent while opted out
 * or while no url is set.
 */
public class Metrics {

	// Ten minutes between posts.
	private static final long PING_INTERVAL = 10 * 60 * 1000L;

	private final JavaPlugin plugin;
	private final YamlConfiguration configuration = new YamlConfiguration();

	/**
	 * Reads the settings, writing the defaults (opt-out: false, url empty) when the file is
	 * missing. Throws IOException when the file can't be written or read.
	 */
	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File configFile = new File("plugins/PluginMetrics/config.yml");
		if (!configFile.exists()) {
			configuration.set("opt-out", false);
			configuration.set("url", "");
			configuration.save(configFile);
		}
		try {
			configuration.load(configFile);
		} catch (InvalidConfigurationException e) {
			throw new IOException("Could not read " + configFile, e);
		}
	}

	/**
	 * Starts posting on a daemon timer. Returns false, and sends nothing, when opted out or when no
	 * url is set.
	 */
	public boolean start() {
		final String url = configuration.getString("url");
		if (configuration.getBoolean("opt-out") || url == null || url.trim().isEmpty()) {
			return false;
		}
		Timer timer = new Timer("Metrics " + plugin.getName(), true);
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					post(url.trim());
				} catch (IOException e) {
					plugin.getLogger().warning("Could not post Metrics: " + e);
				}
			}
		}, 0, PING_INTERVAL);
		return true;
	}

	// One form-encoded POST of the plugin's name, version and online-player count.
	private void post(String url) throws IOException {
		String data = "plugin=" + URLEncoder.encode(plugin.getName(), "UTF-8")
				+ "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")
				+ "&players=" + plugin.getServer().getOnlinePlayers().length;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " from the metrics url");
			}
		} finally {
			connection.disconnect();
		}
	}
}
