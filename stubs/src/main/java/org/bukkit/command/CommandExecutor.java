// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
