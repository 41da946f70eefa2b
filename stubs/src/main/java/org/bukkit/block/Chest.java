// Stand-in for the Bukkit server: a chest.
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;

public class Chest extends Container {
    public Chest() {
        super(InventoryType.CHEST, 27);
    }
}
