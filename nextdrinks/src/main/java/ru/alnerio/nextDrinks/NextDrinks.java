/*
 * Starts the drinks plugin and routes server events to its managers. On enable it writes the
 * default config, builds the managers, binds the nds command, and registers itself and a brewing
 * listener. It also registers one crafting recipe for each key under drinks. Loot generated in
 * chests goes to chest loot, loot in other containers goes to structure loot keyed by the loot
 * table, and every entity death goes to mob drops.
 */
package ru.alnerio.nextDrinks;

import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.alnerio.nextDrinks.commands.NDSCommand;
import ru.alnerio.nextDrinks.listeners.BrewingListener;
import ru.alnerio.nextDrinks.managers.BrewingManager;
import ru.alnerio.nextDrinks.managers.ChestLootManager;
import ru.alnerio.nextDrinks.managers.MobDropManager;
import ru.alnerio.nextDrinks.managers.PotionManager;
import ru.alnerio.nextDrinks.managers.StructureManager;

public class NextDrinks extends JavaPlugin implements Listener {
    private ChestLootManager chestLootManager;
    private MobDropManager mobDropManager;
    private StructureManager structureManager;
    private PotionManager potionManager;
    private BrewingManager brewingManager;

    @Override
    public void onEnable() {
        // Сохраняем конфиг по умолчанию
        saveDefaultConfig();

        // Инициализируем менеджеры
        potionManager = new PotionManager(this);
        // The potion manager is built first because the brewing manager receives it and reads its
        // recipes from config in its own constructor.
        brewingManager = new BrewingManager(this, potionManager);
        chestLootManager = new ChestLootManager(this);
        mobDropManager = new MobDropManager(this);
        structureManager = new StructureManager(this);

        // Регистрируем команду
        NDSCommand commandExecutor = new NDSCommand(this);
        getCommand("nds").setExecutor(commandExecutor);

        // Регистрируем слушателей событий
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new BrewingListener(this, brewingManager), this);

        // This is logged before the drinks check, so enabling is reported even when no drinks
        // section exists and no crafting recipes get registered.
        getLogger().info("NextDrinks has been enabled!");

        // Регистрация рецептов крафта для напитков
        ConfigurationSection drinksSection = getConfig().getConfigurationSection("drinks");
        if (drinksSection == null) {
            return;
        }
        for (String id : drinksSection.getKeys(false)) {
            commandExecutor.registerCraftingRecipe(id);
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("NextDrinks has been disabled!");
    }

    @EventHandler
    public void onLootGenerate(LootGenerateEvent event) {
        // Chest is itself a Container, so it is tested first. Chests never reach the structure
        // path, while other containers such as barrels do.
        if (event.getInventoryHolder() instanceof Chest) {
            chestLootManager.processChest((Chest) event.getInventoryHolder());
        } else if (event.getInventoryHolder() instanceof Container) {
            // Получаем тип структуры по имени лута
            String structureType = event.getLootTable().getKey().getKey();
            structureManager.processStructureContainer(structureType, (Container) event.getInventoryHolder());
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        mobDropManager.processMobDeath(event.getEntity());
    }
}
