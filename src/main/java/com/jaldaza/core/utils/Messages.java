package com.jaldaza.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public final class Messages {
    private static final Pattern HEX = Pattern.compile("&#([0-9A-Fa-f]{6})");

    private Messages() {
    }

    /**
     * Turns "&#RRGGBB" into the § hex form, then every "&" code into its § code.
     */
    public static String color(String text) {
        // &#00FFAA is written as &x&0&0&F&F&A&A, which the translation below turns into §x§0§0§f§f§a§a.
        Matcher matcher = HEX.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            StringBuilder hex = new StringBuilder("&x");
            for (char c : matcher.group(1).toCharArray()) {
                hex.append('&').append(c);
            }
            matcher.appendReplacement(out, hex.toString());
        }
        matcher.appendTail(out);
        return ChatColor.translateAlternateColorCodes('&', out.toString());
    }
}
