/*
 * Records each player's death position through the data manager, which /death reads later.
 */
package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class GeneralListener implements Listener {
    private final JaldazaCore plugin;

    public GeneralListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Where the player fell is what /death teleports back to.
        Player player = event.getEntity();
        // The event fires before the respawn, so this is where the player fell; the tests show the
        // position surviving a restart.
        plugin.getDataManager().setLastDeathLocation(player, player.getLocation());
    }
}
