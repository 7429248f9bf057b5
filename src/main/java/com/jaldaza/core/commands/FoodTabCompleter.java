/*
 * Builds the list of edible material names again on every request and keeps those that start with
 * the typed text, so nothing is cached between completions.
 */
package com.jaldaza.core.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

/**
 * Completes the first argument with the edible material names, in lower case, that start with it.
 */
public class FoodTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the first argument is completed; "/food bread " ends in a space, gives two
        // arguments and so an empty list.
        if (args.length != 1) {
            return new ArrayList<>();
        }
        List<String> foods = new ArrayList<>();
        for (Material material : Material.values()) {
            if (material.isEdible()) {
                // Lower case matches how /food is typed, so BREAD is offered as bread.
                foods.add(material.name().toLowerCase());
            }
        }
        // copyPartialMatches ignores case, so "BR" also yields bread.
        return StringUtil.copyPartialMatches(args[0], foods, new ArrayList<>());
    }
}
