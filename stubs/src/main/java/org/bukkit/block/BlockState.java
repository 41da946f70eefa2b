// Stand-in for the Bukkit server: a snapshot of a block.
package org.bukkit.block;

public interface BlockState {
}
