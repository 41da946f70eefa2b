// Stand-in for the Bukkit server: an event whose vanilla outcome can be cancelled.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
