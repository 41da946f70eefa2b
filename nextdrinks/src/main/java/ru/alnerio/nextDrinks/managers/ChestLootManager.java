/*
 * Adds at most one configured drink to a newly looted chest. Tiers under spawning.chests are tried
 * in key order. The first enabled tier whose roll passes ends the search, whether or not it lists
 * any drinks.
 */
package ru.alnerio.nextDrinks.managers;

import java.util.List;
import java.util.Random;

import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

import ru.alnerio.nextDrinks.NextDrinks;

public class ChestLootManager {
    private final NextDrinks plugin;
    private final Random random;
    private final PotionManager potionManager;

    public ChestLootManager(NextDrinks plugin) {
        this.plugin = plugin;
        this.random = new Random();
        // This manager builds its own potion manager rather than sharing the plugin's instance.
        this.potionManager = new PotionManager(plugin);
    }

    public void processChest(Chest chest) {
        ConfigurationSection chestsSection = plugin.getConfig().getConfigurationSection("spawning.chests");
        if (chestsSection == null) return;

        for (String tier : chestsSection.getKeys(false)) {
            ConfigurationSection tierSection = chestsSection.getConfigurationSection(tier);
            if (tierSection == null || !tierSection.getBoolean("enabled", false)) continue;

            int chance = tierSection.getInt("chance", 0);
            // nextInt(100) gives 0 to 99, so chance 30 passes on 30 of 100 outcomes. A chance of 0
            // never passes, and 100 or more always does.
            if (random.nextInt(100) >= chance) continue;

            List<String> drinks = tierSection.getStringList("drinks");
            if (!drinks.isEmpty()) {
                String randomDrink = drinks.get(random.nextInt(drinks.size()));
                ItemStack potion = potionManager.createPotion(randomDrink);
                chest.getInventory().addItem(potion);
            }
            break; // Добавляем только одно зелье
        }
    }
}
