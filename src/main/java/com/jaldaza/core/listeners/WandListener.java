package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class WandListener implements Listener {
    private final JaldazaCore plugin;

    public WandListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Only a player with jaldaza.region holding a wooden axe selects. Everyone else's clicks are
        // left alone.
        if (!player.hasPermission("jaldaza.region") || player.getInventory().getItemInMainHand().getType() != Material.WOODEN_AXE) {
            return;
        }
        // A click in the air has no block, so only block clicks set a position.
        Location location = event.getClickedBlock() == null ? null : event.getClickedBlock().getLocation();
        String key;
        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            plugin.getRegionManager().setPos1(player, location);
            key = "region-pos1";
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            plugin.getRegionManager().setPos2(player, location);
            key = "region-pos2";
        } else {
            return;
        }
        // Cancelled so that the left click does not break the block.
        event.setCancelled(true);
        player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, key)
                .replace("{x}", String.valueOf(location.getBlockX()))
                .replace("{y}", String.valueOf(location.getBlockY()))
                .replace("{z}", String.valueOf(location.getBlockZ()))));
    }
}
