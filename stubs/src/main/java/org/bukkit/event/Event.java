// Stand-in for the Bukkit server: something that happens on the server.
package org.bukkit.event;

public abstract class Event {
}
