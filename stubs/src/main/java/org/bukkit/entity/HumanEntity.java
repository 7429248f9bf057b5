// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public abstract class HumanEntity extends CommandSender {
    protected HumanEntity(String name, boolean op) {
        super(name, op);
    }
}
