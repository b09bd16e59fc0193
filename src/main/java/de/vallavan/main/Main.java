/*
 * Enables the plugin on a BungeeCord proxy. It stores itself in a static field, makes sure
 * config.yml exists in its data folder, loads that file as YAML, and then registers two commands
 * and one listener. Until onEnable runs, both getters return null.
 */
package de.vallavan.main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin {

	private static Main instance;
	private Configuration config;

	public void onEnable() {
		instance = this;
		File file = new File(getDataFolder(), "config.yml");
		try {
			// The jar's default config.yml is written only once, so an edited file is kept.
			if(!file.exists()) {
				getDataFolder().mkdirs();
				Files.copy(getResourceAsStream("config.yml"), file.toPath());
			}
			config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		} catch (IOException e) {
			// A failed copy or load is rethrown unchecked, so enabling stops before any command or
			// listener is registered.
			throw new RuntimeException(e);
		}
		getProxy().getPluginManager().registerCommand(this, new TeamChat());
		getProxy().getPluginManager().registerCommand(this, new tclist());
		getProxy().getPluginManager().registerListener(this, new Events());
	}

	public static Main getInstance() {
		return instance;
	}

	public Configuration getConfig() {
		return config;
	}
}
