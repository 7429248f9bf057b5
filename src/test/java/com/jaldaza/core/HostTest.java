package com.jaldaza.core;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * Loads the plug-in in the stand-in host, in a fresh run folder for each test, and types lines as
 * the console does.
 */
abstract class HostTest {
    @TempDir
    File dir;
    Host host;
    World world;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        host = new Host(dir);
        world = host.server.world;
    }

    @AfterEach
    void stop() {
        host.stop();
    }

    void restart() throws ReflectiveOperationException {
        stop();
        start();
    }

    Player join(String name, boolean op) {
        return host.join(name, op);
    }

    /** Types a console line as the player and returns the last line that the player then got. */
    String type(Player player, String line) {
        player.messages.clear();
        host.line(player.getName() + " " + line);
        return last(player);
    }

    /** The last message received, without its colours, or null. */
    static String last(CommandSender sender) {
        return sender.messages.isEmpty() ? null : ChatColor.stripColor(sender.messages.get(sender.messages.size() - 1));
    }

    static int count(Player player, Material material) {
        int n = 0;
        for (int i = 0; i < player.getInventory().getSize(); i++) {
            ItemStack item = player.getInventory().getItem(i);
            n += item != null && item.getType() == material ? item.getAmount() : 0;
        }
        return n;
    }
}
