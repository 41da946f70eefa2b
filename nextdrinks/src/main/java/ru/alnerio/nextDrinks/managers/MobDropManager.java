/*
 * Drops one random listed drink at a dying entity's location, with a configured percent chance for
 * each entity type.
 */
package ru.alnerio.nextDrinks.managers;

import java.util.List;
import java.util.Random;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

import ru.alnerio.nextDrinks.NextDrinks;

public class MobDropManager {
    private final NextDrinks plugin;
    private final Random random;
    private final PotionManager potionManager;

    public MobDropManager(NextDrinks plugin) {
        this.plugin = plugin;
        this.random = new Random();
        this.potionManager = new PotionManager(plugin);
    }

    public void processMobDeath(LivingEntity entity) {
        ConfigurationSection mobsSection = plugin.getConfig().getConfigurationSection("spawning.mobs");
        if (mobsSection == null) return;

        // The enum name is lowercased to form the section key, so a zombie is looked up under
        // spawning.mobs.zombie.
        String entityType = entity.getType().name().toLowerCase();
        ConfigurationSection mobSection = mobsSection.getConfigurationSection(entityType);
        // Entity types with no section, or with enabled unset, drop nothing.
        if (mobSection == null || !mobSection.getBoolean("enabled", false)) return;

        int chance = mobSection.getInt("chance", 0);
        // The roll works as for chests: chance 25 passes when the roll is 0 to 24, a quarter of
        // outcomes.
        if (random.nextInt(100) >= chance) return;

        List<String> drinks = mobSection.getStringList("drinks");
        // An empty or missing drinks list drops nothing, even after a passing roll.
        if (drinks.isEmpty()) return;

        String randomDrink = drinks.get(random.nextInt(drinks.size()));
        ItemStack potion = potionManager.createPotion(randomDrink);
        entity.getWorld().dropItemNaturally(entity.getLocation(), potion);
    }
}
