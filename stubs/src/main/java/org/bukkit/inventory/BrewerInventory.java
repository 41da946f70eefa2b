// Stand-in for the Bukkit server: a brewing stand's slots: potions in 0 to 2, the ingredient in 3, fuel in 4.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class BrewerInventory extends Inventory {
    public BrewerInventory(InventoryHolder holder) {
        super(InventoryType.BREWING, 5, holder);
    }

    public ItemStack getIngredient() {
        return getItem(3);
    }

    public void setIngredient(ItemStack ingredient) {
        setItem(3, ingredient);
    }
}
