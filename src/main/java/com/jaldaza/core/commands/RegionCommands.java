package com.jaldaza.core.commands;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles only the "set" command: it fills the region between the player's two stored positions
 * with the block named in the first argument. The sender must be a player with jaldaza.region.
 */
public class RegionCommands implements CommandExecutor {
    private final JaldazaCore plugin;

    public RegionCommands(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command blocks are turned away, because the positions and messages are
        // looked up per player.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }

        if (!player.hasPermission("jaldaza.region")) {
            player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "no-permission")));
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("set")) {
            if (args.length < 1) {
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "region-usage")));
                return true;
            }

            if (!plugin.getRegionManager().hasBothPositions(player)) {
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "region-nopos")));
                return true;
            }

            // Returns the number of filled blocks, or -1 for an unknown block type
            int blocks = plugin.getRegionManager().fill(player, args[0]);

            // -1 means args[0] is not a known block type, so nothing was filled.
            if (blocks == -1) {
                player.sendMessage(Messages.color("&cInvalid block type."));
                return true;
            }

            player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "region-filled")
                    .replace("{block}", args[0])
                    .replace("{blocks}", String.valueOf(blocks))));
        }

        // Always true, so Bukkit never prints the command's usage text, even for other command
        // names.
        return true;
    }
}
