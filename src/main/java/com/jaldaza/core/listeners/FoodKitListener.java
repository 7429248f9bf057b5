package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FoodKitListener implements Listener {
    private final JaldazaCore plugin;

    public FoodKitListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only the first join gets the kit. The flag is saved in playerdata.yml, so it survives
        // restarts.
        if (!plugin.getDataManager().hasJoinedBefore(player)) {
            plugin.getFoodKitManager().giveFoodKit(player);
            plugin.getDataManager().setJoinedBefore(player);
        }
    }
}
