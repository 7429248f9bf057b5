/*
 * Builds a 27-slot chest inventory that lists each warp from the warp manager as a grass-block
 * item, named after the warp, with a click-to-teleport lore line. It fills every unused slot with
 * a blank black glass pane and opens the inventory for the player.
 */
package com.jaldaza.core.gui;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WarpGUI {

    public static void openGUI(Player player) {
        Inventory gui = Bukkit.createInventory(null, 27, Messages.color("&8Select a Warp"));
        JaldazaCore plugin = JaldazaCore.getInstance();

        int slot = 0;
        for (String warpName : plugin.getWarpManager().getWarps()) {
            // Warps past the 27th are dropped without notice, so with 30 warps only the first 27
            // in getWarps order appear.
            if (slot >= 27)
                break;

            ItemStack item = new ItemStack(Material.GRASS_BLOCK);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(Messages.color("&#00FFAA" + warpName));
            meta.setLore(Arrays.asList(
                    Messages.color("&7Click to teleport")));
            item.setItemMeta(meta);

            gui.setItem(slot, item);
            slot++;
        }

        // Fill remaining with black glass
        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        // A single space makes the pane show with an effectively empty label.
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);
        // Starts at the first unused slot, so 5 warps leave slots 5 to 26 as glass, and 27 or more
        // warps skip this loop.
        for (int i = slot; i < 27; i++) {
            gui.setItem(i, filler);
        }

        player.openInventory(gui);
    }
}
