/*
 * Adds one random listed drink to a container when its loot table's key names an enabled section
 * under spawning.structures and a percent roll passes.
 */
package ru.alnerio.nextDrinks.managers;

import java.util.List;
import java.util.Random;

import org.bukkit.block.Container;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

import ru.alnerio.nextDrinks.NextDrinks;

public class StructureManager {
    private final NextDrinks plugin;
    private final Random random;
    private final PotionManager potionManager;

    public StructureManager(NextDrinks plugin) {
        this.plugin = plugin;
        this.random = new Random();
        this.potionManager = new PotionManager(plugin);
    }

    public void processStructureContainer(String structureType, Container container) {
        ConfigurationSection structuresSection = plugin.getConfig().getConfigurationSection("spawning.structures");
        if (structuresSection == null) return;

        ConfigurationSection structureSection = structuresSection.getConfigurationSection(structureType);
        // Unlisted loot tables add nothing, and enabled defaults to false.
        if (structureSection == null || !structureSection.getBoolean("enabled", false)) return;

        int chance = structureSection.getInt("chance", 0);
        // The roll is 0 to 99, so chance 50 adds a drink on rolls 0 to 49, and a chance of 0 never
        // does.
        if (random.nextInt(100) >= chance) return;

        List<String> drinks = structureSection.getStringList("drinks");
        if (drinks.isEmpty()) return;

        String randomDrink = drinks.get(random.nextInt(drinks.size()));
        ItemStack potion = potionManager.createPotion(randomDrink);
        // addItem fills free space. If the container is full, the potion is left out, because the
        // leftovers it returns are not used.
        container.getInventory().addItem(potion);
    }
}
