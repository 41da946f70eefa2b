// Stand-in for the Bukkit server: loads a plug-in by its plugin.yml, runs its commands and keeps players and recipes.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<ShapedRecipe> recipes = new ArrayList<>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in whose plugin.yml the loader holds, gives it plugins/<name> and enables it. */
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        ConfigurationSection description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new ConfigurationSection(new Yaml().load(in));
        }
        ConfigurationSection declared = description.getConfigurationSection("commands");
        if (declared != null) {
            for (String label : declared.getKeys(false)) {
                commands.put(label, new PluginCommand(declared.getString(label + ".usage", "")));
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        String name = description.getString("name");
        plugin.init(this, name, new File(pluginsFolder, name));
        plugins.add(plugin);
        // Bukkit calls onLoad before onEnable; this stub enables the plug-in at once and never
        // calls onLoad.
        plugin.onEnable();
    }

    public void shutdown() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    /** Runs a command line as typed at the console, without its slash. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // Only labels declared in plugin.yml are found here, not the aliases or the plugin:label
        // form that Bukkit also accepts.
        PluginCommand command = getPluginCommand(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Player addPlayer(String name) {
        Player player = new Player(name);
        players.put(name, player);
        return player;
    }

    public Player getPlayer(String name) {
        // This is an exact, case-sensitive lookup; Bukkit's getPlayer also matches names
        // regardless of case and by prefix.
        return players.get(name);
    }

    public boolean addRecipe(ShapedRecipe recipe) {
        return recipes.add(recipe);
    }

    public List<ShapedRecipe> getRecipes() {
        return recipes;
    }
}
