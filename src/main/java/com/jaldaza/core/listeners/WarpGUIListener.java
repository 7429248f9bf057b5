package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class WarpGUIListener implements Listener {
    private final JaldazaCore plugin;

    public WarpGUIListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The menu is recognised by the title that WarpGUI gives it.
        if (!event.getView().getTitle().equals(Messages.color("&8Select a Warp"))) {
            return;
        }
        // Cancelled for every click, so nothing can be taken out of the menu.
        event.setCancelled(true);
        ItemStack item = event.getCurrentItem();
        // Only the grass-block icons lead somewhere. The glass filler does nothing.
        if (!(event.getWhoClicked() instanceof Player player) || item == null || item.getType() != Material.GRASS_BLOCK) {
            return;
        }
        // The icon's name is the warp name with WarpGUI's colour in front of it.
        String warpName = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        if (!plugin.getWarpManager().warpExists(warpName)) {
            return;
        }
        player.closeInventory();
        player.teleport(plugin.getWarpManager().getWarp(warpName));
        player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "warp-teleport").replace("{name}", warpName)));
    }
}
