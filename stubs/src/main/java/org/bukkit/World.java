// Stand-in for the Bukkit server: a world that keeps the items dropped in it.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<ItemStack, Location> drops = new LinkedHashMap<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.put(item, location);
    }

    public Map<ItemStack, Location> getDrops() {
        return drops;
    }
}
