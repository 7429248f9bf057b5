package com.jaldaza.core.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Registry;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.util.StringUtil;

/**
 * Completes the first argument with the enchantment keys that start with it, the names that /ie
 * looks up first.
 */
public class EnchantTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length != 1) {
            return new ArrayList<>();
        }
        List<String> keys = new ArrayList<>();
        for (Enchantment enchantment : Registry.ENCHANTMENT) {
            keys.add(enchantment.getKey().getKey());
        }
        return StringUtil.copyPartialMatches(args[0], keys, new ArrayList<>());
    }
}
