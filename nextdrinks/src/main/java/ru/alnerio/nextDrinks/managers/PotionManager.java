package ru.alnerio.nextDrinks.managers;

import org.bukkit.inventory.ItemStack;

import ru.alnerio.nextDrinks.NextDrinks;
import ru.alnerio.nextDrinks.commands.NDSCommand;

/**
 * Builds a drink's item from its "drinks.<id>" config entry, the same item that /nds give hands out.
 */
public class PotionManager {
    private final NDSCommand drinkFactory;

    public PotionManager(NextDrinks plugin) {
        this.drinkFactory = new NDSCommand(plugin);
    }

    public ItemStack createPotion(String drinkName) {
        return drinkFactory.createDrinkItem(drinkName, 1);
    }
}
