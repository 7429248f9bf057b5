// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.command;

public class Command {
    private final String name, permission, usage;

    protected Command(String name, String permission, String usage) {
        this.name = name;
        this.permission = permission;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getUsage() {
        return usage;
    }
}
