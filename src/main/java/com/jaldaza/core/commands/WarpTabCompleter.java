/*
 * Offers the warp names held by the plugin's warp manager, read again on each request, so a warp
 * made with /setwarp is offered straight away.
 */
package com.jaldaza.core.commands;

import com.jaldaza.core.JaldazaCore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

/**
 * Completes the first argument with the warp names that start with it.
 */
public class WarpTabCompleter implements TabCompleter {
    private final JaldazaCore plugin;

    /**
     * Keeps the plugin rather than a manager, so each completion asks it for the current warp
     * manager.
     */
    public WarpTabCompleter(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length != 1) {
            return new ArrayList<>();
        }
        // Matching keys are copied into the new list, and the stored key set is left unchanged.
        return StringUtil.copyPartialMatches(args[0], plugin.getWarpManager().getWarps(), new ArrayList<>());
    }
}
