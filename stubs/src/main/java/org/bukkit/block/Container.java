// Stand-in for the Bukkit server: a block that holds an inventory; a barrel is a plain one.
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Container implements BlockState, InventoryHolder {
    protected Inventory inventory;

    public Container(InventoryType type, int size) {
        inventory = new Inventory(type, size, this);
    }

    protected Container() {
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
