// Stand-in for the Bukkit server: a brewing stand finishes its brew.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Holds only the block; Bukkit's BrewEvent also has getContents and getFuelLevel.
 */
public class BrewEvent extends Event implements Cancellable {
    private final Block block;
    private boolean cancelled;

    public BrewEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
