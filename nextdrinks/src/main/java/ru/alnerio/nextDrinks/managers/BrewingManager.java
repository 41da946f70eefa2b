/*
 * Keeps a table of brewing recipes read once from config and applies them to brewing stands. Each
 * drink with a brewing ingredient becomes a recipe that pairs that ingredient's material with a
 * potion bottle and a cook time. isValidIngredient tells whether any recipe fits, and startBrewing
 * sets the stand's timer from the matches. finishBrewing swaps matching bottles for the drink
 * built by the potion manager while using up the ingredient.
 */
package ru.alnerio.nextDrinks.managers;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.BrewingStand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.ItemStack;

import ru.alnerio.nextDrinks.NextDrinks;

public class BrewingManager {
    private final NextDrinks plugin;
    private final PotionManager potionManager;
    /**
     * Recipes are keyed by drink name. HashMap order is unspecified, so when two recipes share an
     * ingredient, which one applies first does not follow config order.
     */
    private final Map<String, BrewingRecipe> recipes;

    public BrewingManager(NextDrinks plugin, PotionManager potionManager) {
        this.plugin = plugin;
        this.potionManager = potionManager;
        this.recipes = new HashMap<>();
        // Recipes are loaded only here, so config changes take effect only when a new manager is
        // built.
        loadRecipes();
    }

    private void loadRecipes() {
        ConfigurationSection drinksSection = plugin.getConfig().getConfigurationSection("drinks");
        if (drinksSection == null) return;

        for (String drinkName : drinksSection.getKeys(false)) {
            ConfigurationSection drinkSection = drinksSection.getConfigurationSection(drinkName);
            if (drinkSection == null) continue;

            ConfigurationSection brewingSection = drinkSection.getConfigurationSection("brewing");
            if (brewingSection == null) continue;

            String base = brewingSection.getString("base", "AWKWARD");
            String ingredient = brewingSection.getString("ingredient");
            // A missing cook_time defaults to 400, which later becomes the stand's brewing time.
            int cookTime = brewingSection.getInt("cook_time", 400);

            // A drink with no brewing ingredient gets no recipe. An unknown material name gives a
            // recipe that matches nothing.
            if (ingredient != null) {
                Material ingredientMaterial = Material.getMaterial(ingredient);
                // The base is always Material.POTION, so any potion bottle can match, whatever its
                // effect.
                recipes.put(drinkName, new BrewingRecipe(drinkName, Material.POTION, ingredientMaterial, cookTime));
            }
        }
    }

    public boolean isValidIngredient(ItemStack ingredient, ItemStack basePotion) {
        if (ingredient == null || basePotion == null) return false;

        for (BrewingRecipe recipe : recipes.values()) {
            if (recipe.matches(ingredient, basePotion)) {
                return true;
            }
        }
        return false;
    }

    public void startBrewing(BrewingStand stand) {
        BrewerInventory inventory = stand.getInventory();
        ItemStack ingredient = inventory.getIngredient();
        if (ingredient == null) return;

        // Each matching slot sets the timer again, so the last matching slot decides. A match in
        // slot 0 with cook time 400 and in slot 2 with 200 leaves 200.
        for (int i = 0; i < 3; i++) {
            ItemStack basePotion = inventory.getItem(i);
            if (basePotion == null) continue;

            for (BrewingRecipe recipe : recipes.values()) {
                if (recipe.matches(ingredient, basePotion)) {
                    stand.setBrewingTime(recipe.getCookTime());
                    break;
                }
            }
        }
    }

    public void finishBrewing(BrewingStand stand) {
        BrewerInventory inventory = stand.getInventory();
        ItemStack ingredient = inventory.getIngredient();
        if (ingredient == null) return;

        // The loop re-reads the ingredient slot, so it stops once the last ingredient has been
        // cleared. The local ingredient is the one read before the loop.
        for (int i = 0; i < 3 && inventory.getIngredient() != null; i++) {
            ItemStack basePotion = inventory.getItem(i);
            if (basePotion == null) continue;

            for (BrewingRecipe recipe : recipes.values()) {
                if (recipe.matches(ingredient, basePotion)) {
                    // The first matching recipe replaces the slot and uses one ingredient, until
                    // none is left. For example, three matching bottles and a stack of 5 leave 2.
                    ItemStack result = potionManager.createPotion(recipe.getDrinkName());
                    inventory.setItem(i, result);
                    
                    // Уменьшаем количество ингредиента
                    int newAmount = ingredient.getAmount() - 1;
                    if (newAmount <= 0) {
                        inventory.setIngredient(null);
                    } else {
                        ingredient.setAmount(newAmount);
                    }
                    // This break leaves only the recipe loop; the next bottle slot is still
                    // processed.
                    break;
                }
            }
        }
    }

    private static class BrewingRecipe {
        private final String drinkName;
        private final Material basePotion;
        private final Material ingredient;
        private final int cookTime;

        public BrewingRecipe(String drinkName, Material basePotion, Material ingredient, int cookTime) {
            this.drinkName = drinkName;
            this.basePotion = basePotion;
            this.ingredient = ingredient;
            this.cookTime = cookTime;
        }

        public boolean matches(ItemStack ingredient, ItemStack basePotion) {
            // Only materials are compared, not item meta, so names, effects and custom data on
            // either item are ignored.
            return ingredient.getType() == this.ingredient && 
                   basePotion.getType() == this.basePotion;
        }

        public String getDrinkName() {
            return drinkName;
        }

        public int getCookTime() {
            return cookTime;
        }
    }
}
