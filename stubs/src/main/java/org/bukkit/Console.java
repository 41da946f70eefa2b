// Stand-in for the Bukkit server: its console. Loads the plug-in jars named as arguments and reads lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.block.Block;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public final class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Console.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.shutdown();
    }

    private static void run(Server server, String line) {
        String[] words = line.split("\\s+");
        PluginManager events = server.getPluginManager();
        switch (words[0]) {
            case "" -> { }
            case "join" -> server.addPlayer(words[1]);
            case "inventory" -> print(server.getPlayer(words[1]).getInventory());
            case "recipes" -> server.getRecipes().forEach(System.out::println);
            case "loot" -> {
                // A barrel here is a plain Container, unlike Bukkit, where a barrel's block state
                // is its own Barrel type.
                Container container = words[1].equals("chest") ? new Chest() : new Container(InventoryType.BARREL, 27);
                NamespacedKey key = new NamespacedKey("minecraft", words[2]);
                events.callEvent(new LootGenerateEvent(container, () -> key));
                print(container.getInventory());
            }
            case "kill" -> {
                World world = new World();
                EntityType type = EntityType.valueOf(words[1].toUpperCase());
                events.callEvent(new EntityDeathEvent(new LivingEntity(type, new Location(world, 0, 64, 0))));
                world.getDrops().forEach((item, at) -> System.out.println("dropped at " + at + ": " + item));
                System.out.println(world.getDrops().size() + " dropped");
            }
            case "brew" -> {
                BrewingStand stand = new BrewingStand();
                BrewerInventory inventory = stand.getInventory();
                for (int slot = 0; slot < 3; slot++) {
                    inventory.setItem(slot, new ItemStack(Material.POTION, 1));
                }
                inventory.setIngredient(new ItemStack(Material.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2])));
                events.callEvent(new InventoryClickEvent(inventory));
                System.out.println("brewing time: " + stand.getBrewingTime());
                // The brewing time is set to zero before BrewEvent fires, since the server fires
                // that event only once brewing finishes.
                stand.setBrewingTime(0);
                BrewEvent brew = new BrewEvent(new Block(stand));
                events.callEvent(brew);
                System.out.println("vanilla brew cancelled: " + brew.isCancelled());
                print(inventory);
            }
            // Lines that are not console verbs go to the server as commands, with a lambda as the
            // sender; Bukkit's CommandSender has far more than one method, so a lambda could not
            // stand in for it there.
            default -> server.dispatchCommand(System.out::println, line);
        }
    }

    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println(slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
