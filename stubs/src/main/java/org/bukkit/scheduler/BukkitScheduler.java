// Stand-in for the Bukkit server: runs a plug-in's task; this server runs it at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public void runTask(Plugin plugin, Runnable task) {
        task.run();
    }
}
