package ru.alnerio.nextDrinks;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

import ru.alnerio.nextDrinks.commands.NDSCommand;

/**
 * Plugin entry point: writes the default config if absent, binds /nds and registers crafting
 * recipes for the drinks.
 */
public class NextDrinks extends JavaPlugin {

	@Override
	public void onEnable() {
		// Сохраняем дефолтный конфиг, если его нет
		saveDefaultConfig();

		// Регистрация команды
		NDSCommand commandExecutor = new NDSCommand(this);
		getCommand("nds").setExecutor(commandExecutor);

		// Регистрация рецептов крафта для напитков
		ConfigurationSection drinksSection = getConfig().getConfigurationSection("drinks");
		// With no "drinks" section no recipes are registered, but /nds still works.
		if (drinksSection == null) {
			return;
		}
		// Only top-level keys are read; each one is a drink id under "drinks.<id>".
		for (String id : drinksSection.getKeys(false)) {
			commandExecutor.registerCraftingRecipe(id);
		}
	}

	@Override
	public void onDisable() {

	}
}
