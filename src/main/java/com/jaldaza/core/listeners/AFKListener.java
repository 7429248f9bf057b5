package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AFKListener implements Listener {
    private final JaldazaCore plugin;

    public AFKListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Moving restarts the AFK timeout, and brings an AFK player back.
        plugin.getAfkManager().updateActivity(event.getPlayer());
    }
}
