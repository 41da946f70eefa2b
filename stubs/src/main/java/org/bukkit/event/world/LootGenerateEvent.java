// Stand-in for the Bukkit server: a container generates its loot from a loot table.
package org.bukkit.event.world;

import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.loot.LootTable;

public class LootGenerateEvent extends Event {
    private final InventoryHolder inventoryHolder;
    private final LootTable lootTable;

    public LootGenerateEvent(InventoryHolder inventoryHolder, LootTable lootTable) {
        this.inventoryHolder = inventoryHolder;
        this.lootTable = lootTable;
    }

    public InventoryHolder getInventoryHolder() {
        return inventoryHolder;
    }

    public LootTable getLootTable() {
        return lootTable;
    }
}
