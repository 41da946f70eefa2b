// Stand-in for the Bukkit server: a loot table, known by its key.
package org.bukkit.loot;

import org.bukkit.NamespacedKey;

public interface LootTable {
    NamespacedKey getKey();
}
