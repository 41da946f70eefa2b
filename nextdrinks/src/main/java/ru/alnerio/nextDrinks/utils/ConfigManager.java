/*
 * Loads drinks/example.yml from the given data folder once, at construction, and returns that same
 * configuration object on every later call.
 */
package ru.alnerio.nextDrinks.utils;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	private FileConfiguration drinksConfig;

	public ConfigManager(File dataFolder) {
		File drinksFile = new File(dataFolder, "drinks/example.yml");
		drinksConfig = YamlConfiguration.loadConfiguration(drinksFile);
	}

	public FileConfiguration getDrinksConfig() {
		return drinksConfig;
	}
}
