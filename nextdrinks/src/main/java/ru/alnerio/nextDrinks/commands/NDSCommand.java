/*
 * Handles the reload, list and give subcommands and turns each "drinks.<id>" section of the plugin
 * config into an item or a shaped recipe. give finds the target player, then asks createDrinkItem
 * for the stack. registerCraftingRecipe uses the same builder with an amount of 1 as the recipe
 * result, so a given drink and a crafted one come out alike. Every method reads plugin.getConfig()
 * when it runs, so after reload the next calls see the new values.
 */
package ru.alnerio.nextDrinks.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.alnerio.nextDrinks.NextDrinks;

public class NDSCommand implements CommandExecutor {

	private final NextDrinks plugin;

	public NDSCommand(NextDrinks plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false makes Bukkit send the usage text registered for the command.
		if (args.length == 0) {
			return false; // Обработка без аргументов
		}

		// Only the subcommand name is matched case-insensitively; drink ids and player names are
		// used exactly as typed.
		switch (args[0].toLowerCase()) {
			case "reload":
				// Перезагрузка конфигурации
				plugin.reloadConfig();
				sender.sendMessage(plugin.getConfig().getString("messages.reload"));
				return true;

			case "list":
				// Выводим список напитков
				listDrinks(sender);
				return true;

			case "give":
				// give needs three more arguments, as in "give cola <player> 3"; anything shorter
				// is answered with the usage text.
				if (args.length < 4) {
					return false;
				}

				String id = args[1];
				String playerName = args[2];
				int amount;
				try {
					amount = Integer.parseInt(args[3]);
				} catch (NumberFormatException e) {
					return false;
				}

				// Найдем игрока
				Player player = Bukkit.getPlayer(playerName);
				if (player != null) {
					// Создаем и выдаем предмет
					ItemStack drinkItem = createDrinkItem(id, amount);
					if (drinkItem != null) {
						player.getInventory().addItem(drinkItem);
						// The confirmation goes to the receiving player, not to the sender, with
						// %amount% and %drink% filled from the arguments.
						player.sendMessage(
								plugin.getConfig().getString("messages.give").replace("%amount%", String.valueOf(amount))
										.replace("%drink%", id));
					} else {
						sender.sendMessage("Напиток с ID " + id + " не найден.");
					}
				} else {
					sender.sendMessage("Игрок не найден.");
				}
				// Returns true even when the player or drink is not found, because a specific
				// error was already sent and the usage text would add nothing.
				return true;

			default:
				return false;
		}
	}

	// Метод для регистрации рецептов крафта на основе конфигурации
	public void registerCraftingRecipe(String id) {
		ConfigurationSection drinkConfig = plugin.getConfig().getConfigurationSection("drinks." + id);
		// A recipe is only built when the drink's section exists and has craft: true; otherwise
		// nothing is registered.
		if (drinkConfig != null && drinkConfig.getBoolean("craft", false)) {
			String[] pattern = drinkConfig.getStringList("workbench.pattern").toArray(new String[0]);
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, id), createDrinkItem(id, 1));
			recipe.shape(pattern);

			// Добавляем ингредиенты
			ConfigurationSection ingredients = drinkConfig.getConfigurationSection("workbench.ingredients");
			if (ingredients != null) {
				// Each key's first character is the symbol used in the pattern rows, and its value
				// is a material name such as "SUGAR"; names Bukkit cannot match are skipped.
				for (String key : ingredients.getKeys(false)) {
					Material material = Material.matchMaterial(ingredients.getString(key));
					if (material != null) {
						recipe.setIngredient(key.charAt(0), material);
					}
				}
			}

			Bukkit.addRecipe(recipe);
		}
	}

	// Метод для создания предмета напитка
	public ItemStack createDrinkItem(String id, int amount) {
		System.out.println("Loading drink config for ID: " + id); // Логируем ID напитка
		ConfigurationSection drinkConfig = plugin.getConfig().getConfigurationSection("drinks." + id);
		if (drinkConfig == null) {
			System.out.println("Drink config not found for ID: " + id); // Логируем, если конфиг не найден
			return null;
		}

		// Создаем предмет в зависимости от типа
		Material material = Material.getMaterial(drinkConfig.getString("type-botter", "POTION").toUpperCase());
		// Неизвестный тип — обычное зелье
		if (material == null) {
			material = Material.POTION;
		}
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();

		// getItemMeta can return null for an item without metadata, in which case the plain stack
		// is returned.
		if (meta != null) {
			// Устанавливаем отображаемое имя
			String displayName = drinkConfig.getString("display-name", "Unnamed Drink");
			// Turns "&" colour codes into section signs, so "&aCola" becomes "§aCola".
			meta.setDisplayName(displayName.replace("&", "§")); // Заменяем коды цветов

			// Устанавливаем описание с заменой кодов цвета
			List<String> loreList = drinkConfig.getStringList("lore");
			List<String> formattedLore = new ArrayList<>();
			for (String lore : loreList) {
				formattedLore.add(lore.replace("&", "§"));
			}
			meta.setLore(formattedLore);

			// Если предмет зелье — добавляем эффект
			if (material == Material.POTION || material == Material.SPLASH_POTION
					|| material == Material.LINGERING_POTION) {
				PotionMeta potionMeta = (PotionMeta) meta;
				for (String effect : drinkConfig.getStringList("effects")) {
					// Format is "NAME:amplifier:seconds"; "SPEED:1:30" gives 600 ticks at
					// amplifier 1. Unknown names, entries without exactly three parts and
					// numbers that aren't whole are skipped.
					String[] parts = effect.split(":");
					PotionEffectType effectType = PotionEffectType.getByName(parts[0].toUpperCase());
					if (effectType != null && parts.length == 3) {
						try {
							int level = Integer.parseInt(parts[1]);
							int duration = Integer.parseInt(parts[2]) * 20; // Преобразуем в тики
							// Passing true replaces an effect of the same type that is already on
							// the potion.
							potionMeta.addCustomEffect(new PotionEffect(effectType, duration, level), true);
						} catch (NumberFormatException e) {
							// Запись пропускается
						}
					}
				}
				// Edits made to the meta only reach the item once they are written back with
				// setItemMeta.
				item.setItemMeta(potionMeta);
			} else {
				item.setItemMeta(meta);
			}
		}

		return item;
	}

	// Метод для вывода списка напитков из конфигурации
	private void listDrinks(CommandSender sender) {
		ConfigurationSection drinksSection = plugin.getConfig().getConfigurationSection("drinks");
		if (drinksSection == null) {
			sender.sendMessage("Раздел 'drinks' не найден в конфигурации.");
			return;
		}
		// getKeys(false) returns only the top-level drink ids, without their nested settings.
		Set<String> drinkIds = drinksSection.getKeys(false);
		if (drinkIds.isEmpty()) {
			sender.sendMessage("Нет доступных напитков.");
			return;
		}

		sender.sendMessage("Доступные напитки:");
		for (String id : drinkIds) {
			sender.sendMessage("- " + id);
		}
	}
}
