// Stand-in for the Bukkit server: the kinds of inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, BARREL, BREWING, PLAYER
}
