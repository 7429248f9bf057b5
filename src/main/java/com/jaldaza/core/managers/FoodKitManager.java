/*
 * Holds the item and amount given as a food kit, read from join-food-item and join-food-amount in
 * the config. setFoodKit changes both at runtime and writes them back to the config, and
 * giveFoodKit puts the current kit into a player's inventory.
 */
package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FoodKitManager {
    private final JaldazaCore plugin;
    private Material foodMaterial;
    private int foodAmount;

    public FoodKitManager(JaldazaCore plugin) {
        this.plugin = plugin;
        loadConfig();
    }

    public void loadConfig() {
        String itemName = plugin.getConfig().getString("join-food-item", "apple");
        // Unknown names fall back to APPLE. The amount is taken as configured without any range
        // check.
        foodMaterial = Material.matchMaterial(itemName);
        if (foodMaterial == null) {
            foodMaterial = Material.APPLE;
        }
        foodAmount = plugin.getConfig().getInt("join-food-amount", 1);
    }

    public void setFoodKit(String itemName, int amount) {
        Material mat = Material.matchMaterial(itemName);
        // An unknown or inedible name leaves both the fields and the config unchanged and reports
        // nothing, so callers must compare getFoodMaterial afterwards.
        if (mat != null && mat.isEdible()) {
            this.foodMaterial = mat;
            this.foodAmount = amount;
            plugin.getConfig().set("join-food-item", itemName);
            plugin.getConfig().set("join-food-amount", amount);
            plugin.saveConfig();
        }
    }

    public void giveFoodKit(Player player) {
        ItemStack food = new ItemStack(foodMaterial, foodAmount);
        // Any part that does not fit is returned by addItem and discarded here.
        player.getInventory().addItem(food);
    }

    public Material getFoodMaterial() {
        return foodMaterial;
    }

    public int getFoodAmount() {
        return foodAmount;
    }
}
