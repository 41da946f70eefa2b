// Stand-in for the Bukkit server: who sends a command and reads its messages.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
