// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Keeps every message received, and prints it as [name] text when out is set. */
public class CommandSender {
    public static PrintStream out;
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /** An op has every permission, anyone else none of the plug-in's. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
        if (out != null) {
            out.println("[" + name + "] " + message);
        }
    }
}
