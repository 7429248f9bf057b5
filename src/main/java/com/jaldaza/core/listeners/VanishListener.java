/*
 * Keeps vanished players hidden across joins, using VanishManager.isVanished as the only source of
 * vanish state. A joining player is made unable to see anyone already vanished. A vanished joiner
 * is hidden from everyone else and gets no join message. Vanished players also cannot pick up
 * items.
 */
package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class VanishListener implements Listener {
    private final JaldazaCore plugin;

    public VanishListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player joined = event.getPlayer();

        // Hide all vanished players from the joining player
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            // The joiner is in the online list too, so the equals check keeps them from hiding
            // themselves.
            if (plugin.getVanishManager().isVanished(p) && !p.equals(joined)) {
                joined.hidePlayer(plugin, p);
            }
        }

        // If joining player is vanished, hide them from everyone else
        if (plugin.getVanishManager().isVanished(joined)) {
            // A null join message removes the broadcast, so no one learns that a vanished player
            // arrived.
            event.joinMessage(null); // Hide join message
            for (Player p : plugin.getServer().getOnlinePlayers()) {
                if (!p.equals(joined)) {
                    p.hidePlayer(plugin, joined);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        if (plugin.getVanishManager().isVanished(event.getPlayer())) {
            event.setCancelled(true);
        }
    }
}
