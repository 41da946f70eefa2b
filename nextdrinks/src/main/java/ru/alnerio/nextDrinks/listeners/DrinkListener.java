/*
 * Bukkit event listener that keeps a reference to the plugin given at construction.
 */
package ru.alnerio.nextDrinks.listeners;

import org.bukkit.event.Listener;

import ru.alnerio.nextDrinks.NextDrinks;

public class DrinkListener implements Listener {
	private final NextDrinks plugin;

	public DrinkListener(NextDrinks plugin) {
		this.plugin = plugin;
	}
}
