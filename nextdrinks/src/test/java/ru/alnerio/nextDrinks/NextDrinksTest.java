/*
 * Drives the plug-in end to end. Each test builds a new Server over a JUnit temporary folder, can
 * write NextDrinks/config.yml first, and then loads the plug-in from the plugin.yml on the test
 * class path, which runs onEnable. Commands go through dispatchCommand with the console list as
 * the sender, so every reply is recorded in order. Loot, deaths and brewing are driven by firing
 * the same events through the plug-in manager. Assertions then read inventories, the world's
 * drops, the server's recipe list or the console lines. Tests that pass null keep the default
 * config that saveDefaultConfig writes from the shipped config.yml resource.
 */
package ru.alnerio.nextDrinks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.alnerio.nextDrinks.utils.ConfigManager;

/** Runs the plug-in on the stand-in server, the way the server loads and drives it. */
class NextDrinksTest {
    /**
     * The exact usage line the tests expect whenever a /nds call is rejected;
     * PluginCommand.execute sends the command's usage with <command> replaced by the label.
     */
    private static final String USAGE = "/nds reload | list | give <id> <player> <amount>";
    /**
     * One config that covers every gate the managers read: a tier with enabled false, one with
     * chance 0, and ones with chance 100, for chests, structure loot tables and mobs. Structure
     * entries are looked up by loot table key (x, disabled, never) and mob entries by keys such as
     * zombie.
     */
    private static final String LOOT = "drinks: {a: {display-name: A}, b: {display-name: B}}\n"
            + "spawning:\n"
            + "  chests: {disabled: {enabled: false, chance: 100, drinks: [a]}, never: {enabled: true, chance: 0, drinks: [a]},"
            + " hit: {enabled: true, chance: 100, drinks: [b]}, later: {enabled: true, chance: 100, drinks: [a]}}\n"
            + "  structures: {x: {enabled: true, chance: 100, drinks: [a]}, disabled: {enabled: false, chance: 100, drinks: [a]},"
            + " never: {enabled: true, chance: 0, drinks: [a]}}\n"
            + "  mobs: {zombie: {enabled: true, chance: 100, drinks: [b]}, skeleton: {enabled: false, chance: 100, drinks: [b]},"
            + " witch: {enabled: true, chance: 0, drinks: [b]}}\n";

    /**
     * Each test gets its own empty folder as the plugins folder; Server.load joins it with the
     * plug-in name from plugin.yml, which gives the NextDrinks data folder the tests write into.
     */
    @TempDir
    File folder;
    private Server server;
    /**
     * Every message sent to the console sender, in order; tests compare the whole list, so an
     * extra or a missing reply fails them.
     */
    private final List<String> console = new ArrayList<>();

    /** Starts the plug-in from its plugin.yml; a given config.yml is written into its data folder first. */
    private void start(String config) throws Exception {
        // A new Server also becomes the static Bukkit server, so a test that calls start twice
        // switches Bukkit.getPlayer and Bukkit.addRecipe over to the newer one.
        server = new Server(folder);
        // The file has to exist before load, because load runs onEnable, which reads it; the tests
        // that pass a config rely on saveDefaultConfig keeping it rather than writing the default.
        if (config != null) {
            write("NextDrinks/config.yml", config);
        }
        server.load(getClass().getClassLoader());
    }

    private void write(String path, String text) throws IOException {
        File file = new File(folder, path);
        // Creates NextDrinks or drinks under the temporary folder on first use; Files.writeString
        // writes UTF-8, which the Cyrillic messages need.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    private void nds(String args) {
        // console::add is the sender, so replies are captured. An empty args string gives "nds ",
        // which trims to just the label with no arguments.
        server.dispatchCommand(console::add, "nds " + args);
    }

    private Inventory loot(Container container, String lootTable) {
        // The loot table key is minecraft:<lootTable>; NextDrinks passes only its key part to the
        // structure manager, so the structure entry looked up is lootTable itself.
        server.getPluginManager().callEvent(new LootGenerateEvent(container, () -> new NamespacedKey("minecraft", lootTable)));
        return container.getInventory();
    }

    /** A stand with three potion bottles that is given an ingredient, as a player's click does. */
    private BrewingStand stand(Material ingredient, int amount) {
        // Fills bottle slots 0 to 2 before the ingredient is set, then fires the click so
        // BrewingListener sees the ingredient and can set the brewing time that tests read back
        // from the returned stand.
        BrewingStand stand = new BrewingStand();
        for (int slot = 0; slot < 3; slot++) {
            stand.getInventory().setItem(slot, new ItemStack(Material.POTION, 1));
        }
        stand.getInventory().setIngredient(new ItemStack(ingredient, amount));
        server.getPluginManager().callEvent(new InventoryClickEvent(stand.getInventory()));
        return stand;
    }

    private BrewEvent finishBrew(BrewingStand stand) {
        // Setting the time to 0 mimics the end of a brew. The event's Block gives a new snapshot
        // that shares this stand's inventory, so items the listener changes show up in stand.
        stand.setBrewingTime(0);
        BrewEvent brew = new BrewEvent(new Block(stand));
        server.getPluginManager().callEvent(brew);
        return brew;
    }

    private static String name(ItemStack item) {
        // Gives null for an item with no display name, which the no-recipe brewing test checks on
        // a plain bottle.
        return item.getItemMeta().getDisplayName();
    }

    @Test
    void startWritesTheDefaultConfigBindsNdsAndListens() throws Exception {
        start(null);
        // With no config written, the data folder's config.yml must match the shipped resource
        // byte for byte.
        try (InputStream shipped = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(new File(folder, "NextDrinks/config.yml").toPath()));
        }
        // With no arguments the only console line is the usage text, which shows that the executor
        // is bound to nds.
        nds("");
        assertEquals(List.of(USAGE), console);
        // A brewing time of 400 after one wheat is added shows that BrewingListener is registered.
        assertEquals(400, stand(Material.WHEAT, 1).getBrewingTime());
    }

    @Test
    void reloadReadsTheChangedConfig() throws Exception {
        start(null);
        // The file is changed after enabling; only reload makes the plug-in read it again, and the
        // reply comes from messages.reload in the new file.
        write("NextDrinks/config.yml", "messages: {reload: перечитано}");
        nds("reload");
        assertEquals(List.of("перечитано"), console);
    }

    @Test
    void listNamesEveryDrink() throws Exception {
        start(null);
        nds("list");
        // A header and then one line per drink id, in the order the default config gives them.
        assertEquals(List.of("Доступные напитки:", "- kvass", "- mead"), console);
    }

    @Test
    void giveHandsThePlayerTheDrink() throws Exception {
        start(null);
        // Steve has to exist first, because give finds the player by name through
        // Bukkit.getPlayer.
        Player steve = server.addPlayer("Steve");
        nds("give kvass Steve 3");
        ItemStack drink = steve.getInventory().getItem(0);
        assertEquals(Material.POTION, drink.getType());
        // All three drinks go into one stack in slot 0.
        assertEquals(3, drink.getAmount());
        assertEquals("§6Квас", name(drink));
        assertEquals(List.of("§7Холодный хлебный квас"), drink.getItemMeta().getLore());
        PotionEffect effect = ((PotionMeta) drink.getItemMeta()).getCustomEffects().get(0);
        // Type, amplifier and duration in ticks are compared as one list, so a failure shows all
        // three.
        assertEquals(List.of(PotionEffectType.SPEED, 1, 600), List.of(effect.getType(), effect.getAmplifier(), effect.getDuration()));
        assertEquals(List.of("Вы получили 3 x kvass."), steve.getMessages());
    }

    @Test
    void onlyACraftableDrinkGetsAShapedRecipe() throws Exception {
        start(null);
        // registerCraftingRecipe runs for each default drink, but only one recipe is added; its
        // namespace is the plug-in name in lower case and its key is the drink id.
        assertEquals(1, server.getRecipes().size());
        ShapedRecipe recipe = server.getRecipes().get(0);
        assertEquals("nextdrinks:kvass", recipe.getKey().toString());
        assertArrayEquals(new String[] {" W ", " S ", " B "}, recipe.getShape());
        assertEquals(Map.of('W', Material.WHEAT, 'S', Material.SUGAR, 'B', Material.GLASS_BOTTLE), recipe.getIngredientMap());
        assertEquals("§6Квас", name(recipe.getResult()));
    }

    @Test
    void chestTakesOneDrinkFromTheFirstEnabledTierThatPasses() throws Exception {
        start(LOOT);
        // The loot table "x" has a structure entry, but a chest still takes the chest path.
        Inventory chest = loot(new Chest(), "x");
        // Tiers are tried in config order: disabled is skipped, never fails its chance of 0, and
        // hit passes and gives B; later also has chance 100 but is never reached, so slot 1 stays
        // empty.
        assertEquals("B", name(chest.getItem(0)));
        assertNull(chest.getItem(1));
    }

    @Test
    void chestLoopStopsAtThePassingTierEvenWhenItsListIsEmpty() throws Exception {
        start("drinks: {a: {}}\nspawning: {chests: {empty: {enabled: true, chance: 100, drinks: []},"
                + " full: {enabled: true, chance: 100, drinks: [a]}}}");
        // The first tier passes its chance of 100 but lists no drinks; the loop still stops there
        // and never reaches full, so the chest stays empty.
        assertNull(loot(new Chest(), "any").getItem(0));
    }

    @Test
    void structureContainerTakesADrinkFromItsLootTableEntry() throws Exception {
        start(LOOT);
        // Loot table x finds an enabled entry with chance 100 and gives A; the other names add
        // nothing, and each name is the assertion message, so a failure says which one.
        assertEquals("A", name(loot(new Container(InventoryType.BARREL, 27), "x").getItem(0)));
        for (String lootTable : List.of("disabled", "never", "unknown")) {
            assertNull(loot(new Container(InventoryType.BARREL, 27), lootTable).getItem(0), lootTable);
        }
    }

    @Test
    void mobDropsOneOfItsDrinksAtItsLocation() throws Exception {
        start(LOOT);
        // One World collects every drop; each EntityType dies once at the same Location.
        World world = new World();
        Location at = new Location(world, 1, 64, 2);
        for (EntityType type : EntityType.values()) {
            server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(type, at)));
        }
        // Only the zombie drops: the skeleton is disabled, the witch has a chance of 0, the creeper no entry.
        assertEquals(1, world.getDrops().size());
        // assertSame checks that the drop lands at the dying entity's own Location object.
        world.getDrops().forEach((drop, location) -> {
            assertEquals("B", name(drop));
            assertSame(at, location);
        });
    }

    @Test
    void brewingTurnsEachBottleIntoTheDrinkAndUsesOneIngredientEach() throws Exception {
        start(null);
        BrewingStand stand = stand(Material.WHEAT, 5);
        assertEquals(400, stand.getBrewingTime());
        // A cancelled BrewEvent shows that the listener took over the brew from the vanilla
        // result.
        assertTrue(finishBrew(stand).isCancelled());
        for (int slot = 0; slot < 3; slot++) {
            assertEquals("§6Квас", name(stand.getInventory().getItem(slot)));
        }
        // Five wheat and three bottles: one is used per converted bottle, leaving 5 - 3 = 2.
        assertEquals(2, stand.getInventory().getIngredient().getAmount());
        // Two recipes on one ingredient still use one per bottle; a misspelt ingredient matches nothing.
        start("drinks: {a: {brewing: {ingredient: SUGAR}}, b: {brewing: {ingredient: SUGAR}}, c: {brewing: {ingredient: SUGR}}}");
        stand = stand(Material.SUGAR, 9);
        finishBrew(stand);
        // Nine sugar with two matching recipes, a and b, still loses only one per bottle, 9 - 3 =
        // 6; SUGR is not a material, so c never matches.
        assertEquals(6, stand.getInventory().getIngredient().getAmount());
    }

    @Test
    void brewingWithAnIngredientNoRecipeNamesLeavesTheStandAlone() throws Exception {
        start(null);
        BrewingStand stand = stand(Material.SUGAR, 5);
        // Sugar matches no recipe in the default config, so no brewing time is set, the vanilla
        // brew goes on, the bottles stay unnamed and all 5 sugar remain.
        assertEquals(0, stand.getBrewingTime());
        assertFalse(finishBrew(stand).isCancelled());
        assertNull(name(stand.getInventory().getItem(0)));
        assertEquals(5, stand.getInventory().getIngredient().getAmount());
    }

    @Test
    void configManagerReadsDrinksExampleYml() throws Exception {
        write("drinks/example.yml", "drinks: {tea: {display-name: Чай}}");
        // ConfigManager is built straight on the temporary folder, with no server started, and
        // reads drinks/example.yml under it.
        assertEquals("Чай", new ConfigManager(folder).getDrinksConfig().getString("drinks.tea.display-name"));
    }

    @Test
    void badCommandsGiveTheUsageOrSayWhatIsMissing() throws Exception {
        // /nds with no arguments is in the start test.
        start(null);
        // Only Steve exists, so just the Bob line fails on the player.
        server.addPlayer("Steve");
        for (String args : List.of("brew", "give kvass Steve", "give kvass Steve many", "give nope Steve 1", "give kvass Bob 1")) {
            nds(args);
        }
        // One reply per line, in order: an unknown subcommand, a give with no amount and a
        // non-numeric amount each get the usage, while an unknown drink id and an unknown player
        // get their own messages.
        assertEquals(List.of(USAGE, USAGE, USAGE, "Напиток с ID nope не найден.", "Игрок не найден."), console);
    }

    @Test
    void listWithoutDrinksSaysSo() throws Exception {
        start("messages: {reload: ok}");
        nds("list");
        write("NextDrinks/config.yml", "drinks: {}\nmessages: {reload: ok}");
        nds("reload");
        nds("list");
        // The first list has no drinks section at all; after reload the section exists but has no
        // keys, which gives a different message. ok is the reload reply.
        assertEquals(List.of("Раздел 'drinks' не найден в конфигурации.", "ok", "Нет доступных напитков."), console);
    }

    @Test
    void giveSkipsMalformedEffectsAndMakesAnUnknownBottleTypeAPotion() throws Exception {
        // NOPE:1:1 and JUMP:2 are skipped, and only one effect remains, with amplifier 3, from the
        // later SPEED:3:5; the misspelt type-botter key is not read, so the item stays a POTION.
        start("messages: {give: ok}\ndrinks: {e: {type-botter: potoin, effects: ['SPEED:1:30', 'NOPE:1:1', 'JUMP:2', 'SPEED:3:5']}}");
        Player steve = server.addPlayer("Steve");
        nds("give e Steve 1");
        assertEquals(Material.POTION, steve.getInventory().getItem(0).getType());
        List<PotionEffect> effects = ((PotionMeta) steve.getInventory().getItem(0).getItemMeta()).getCustomEffects();
        assertEquals(1, effects.size());
        assertEquals(3, effects.get(0).getAmplifier());
    }
}
