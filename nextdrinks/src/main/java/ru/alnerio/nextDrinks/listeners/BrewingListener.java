/*
 * Hooks brewing stands into the custom recipes held by the brewing manager. When a brew event
 * fires and any of the three bottle slots pairs with the ingredient in a known recipe, the vanilla
 * result is cancelled and the manager sets the stand's brewing time. A second handler on the same
 * event finishes the brew once the remaining time is at most one tick. Clicks in a brewing
 * inventory re-check the slots one tick later and start brewing on a match.
 */
package ru.alnerio.nextDrinks.listeners;

import org.bukkit.block.BrewingStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.ItemStack;

import ru.alnerio.nextDrinks.NextDrinks;
import ru.alnerio.nextDrinks.managers.BrewingManager;

public class BrewingListener implements Listener {
    private final NextDrinks plugin;
    private final BrewingManager brewingManager;

    public BrewingListener(NextDrinks plugin, BrewingManager brewingManager) {
        this.plugin = plugin;
        this.brewingManager = brewingManager;
    }

    @EventHandler
    public void onBrew(BrewEvent event) {
        BrewingStand stand = event.getBlock().getState() instanceof BrewingStand ? 
            (BrewingStand) event.getBlock().getState() : null;
        if (stand == null) return;

        BrewerInventory inventory = stand.getInventory();
        ItemStack ingredient = inventory.getIngredient();

        // Проверяем, можно ли использовать этот ингредиент в наших рецептах
        boolean isCustomBrewing = false;
        // Slots 0 to 2 are the bottle slots. One matching bottle is enough to treat the whole
        // stand as custom brewing.
        for (int i = 0; i < 3; i++) {
            ItemStack basePotion = inventory.getItem(i);
            if (basePotion != null && brewingManager.isValidIngredient(ingredient, basePotion)) {
                isCustomBrewing = true;
                break;
            }
        }

        if (isCustomBrewing) {
            // Отменяем ванильное варение
            event.setCancelled(true);
            // Запускаем наш процесс варения
            brewingManager.startBrewing(stand);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory().getType() != InventoryType.BREWING) return;

        // Получаем стенд из события
        BrewingStand stand = event.getInventory().getHolder() instanceof BrewingStand ? 
            (BrewingStand) event.getInventory().getHolder() : null;
        if (stand == null) return;

        // Проверяем, можно ли начать варение после изменения инвентаря
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            BrewerInventory inventory = stand.getInventory();
            ItemStack ingredient = inventory.getIngredient();

            if (ingredient != null) {
                // Проверяем, можно ли использовать этот ингредиент в наших рецептах
                boolean hasValidRecipe = false;
                for (int i = 0; i < 3; i++) {
                    ItemStack basePotion = inventory.getItem(i);
                    if (basePotion != null && brewingManager.isValidIngredient(ingredient, basePotion)) {
                        hasValidRecipe = true;
                        break;
                    }
                }

                if (hasValidRecipe) {
                    brewingManager.startBrewing(stand);
                }
            }
        });
    }

    @EventHandler
    public void onBrewingComplete(BrewEvent event) {
        BrewingStand stand = event.getBlock().getState() instanceof BrewingStand ? 
            (BrewingStand) event.getBlock().getState() : null;
        if (stand == null) return;

        // Only a stand with 0 or 1 ticks left counts as done. At any larger time this handler
        // ignores the event.
        if (stand.getBrewingTime() <= 1) {
            brewingManager.finishBrewing(stand);
        }
    }
}
