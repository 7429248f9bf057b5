/*
 * Collects the names of the players online at the moment of the request and keeps those that start
 * with the typed text, ignoring case.
 */
package com.jaldaza.core.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

/**
 * Completes the first argument with the online player names that start with it.
 */
public class PlayerTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Past the first argument nothing is offered, so "fly Bob " gives an empty list.
        if (args.length != 1) {
            return new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Names keep their case, so "b" completes to "Bob", not "bob".
            names.add(p.getName());
        }
        return StringUtil.copyPartialMatches(args[0], names, new ArrayList<>());
    }
}
