/*
 * Drives the listeners and tab completers through HostTest's host: joins, quits, moves, clicks,
 * server ticks and tab requests are fed in, and the tests check what players receive and hold, and
 * where they stand. Restarts reuse the same data folder, so only saved state carries over.
 */
package com.jaldaza.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The listeners' and tab completers' jobs, through the stand-in host. */
class ListenerJobsTest extends HostTest {

    @Test
    void onlyTheFirstJoinGetsTheFoodKitAlsoAfterRestart() throws Exception {
        Player alice = join("Alice", true);
        // Before /food is used, the first-join kit is expected to be 1 apple.
        assertEquals(1, count(alice, Material.APPLE));
        type(alice, "/food bread 3");
        Player bob = join("Bob", false);
        assertEquals(3, count(bob, Material.BREAD));
        host.line("quit Bob");
        join("Bob", false);
        // Rejoining in the same run gives no second kit, so the bread stays at 3, not 6.
        assertEquals(3, count(bob, Material.BREAD));
        restart();
        bob = join("Bob", false);
        // After the restart Bob holds no bread, because the saved join flag withholds the kit.
        assertEquals(0, count(bob, Material.BREAD));
    }

    @Test
    void anIdlePlayerTurnsAfkAndMovingBringsThemBack() throws InterruptedException {
        // The 1100 ms sleep is what carries Alice past a timeout of 1, so the test relies on the
        // timeout being in seconds.
        host.plugin.getConfig().set("afk-timeout", 1);
        Player alice = join("Alice", false), bob = join("Bob", false);
        // 20 ticks are one second of server time at the standard rate of 20 per second.
        tick(20);
        Thread.sleep(1100);
        // Bob moves just before the ticks, so only Alice has been idle long enough to turn AFK.
        type(bob, "move 1 64 1");
        tick(20);
        assertEquals("Alice is now AFK.", last(bob));
        assertFalse(JaldazaCore.getInstance().getAfkManager().isAFK(bob));
        // Alice's move goes through AFKListener and brings her back.
        type(alice, "move 2 64 2");
        assertEquals("Alice is no longer AFK.", last(bob));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.server.tick();
        }
    }

    @Test
    void theWarpMenuTeleportsFromItsIconsAndGivesNothingOut() {
        Player alice = join("Alice", true);
        type(alice, "move 5 70 5");
        type(alice, "/setwarp base");
        type(alice, "move 0 64 0");
        type(alice, "/warp");
        assertEquals(Material.GRASS_BLOCK, alice.getOpenInventory().getTopInventory().getItem(0).getType());
        // Clicking the filler gives no reply, and because the click is cancelled no pane reaches
        // Alice's inventory.
        assertNull(type(alice, "click 1"));
        assertEquals(0, count(alice, Material.BLACK_STAINED_GLASS_PANE));
        assertEquals("Teleported to warp base.", type(alice, "click 0"));
        assertEquals(5, alice.getLocation().getX());
        // The menu is closed on teleport, and the icon was not taken out.
        assertNull(alice.getOpenInventory());
        assertEquals(0, count(alice, Material.GRASS_BLOCK));
    }

    @Test
    void theWandSetsBothPositionsAndSetFillsTheBox() {
        Player alice = join("Alice", true), bob = join("Bob", false);
        world.getBlockAt(0, 60, 0).setType(Material.DIRT);
        type(alice, "hold wooden_axe");
        assertEquals("Position 1 set to 0, 60, 0.", type(alice, "left 0 60 0"));
        // The left click sets position 1 but is cancelled, so the dirt there is not broken.
        assertEquals(Material.DIRT, world.getBlockAt(0, 60, 0).getType());
        assertEquals("Position 2 set to 2, 61, -1.", type(alice, "right 2 61 -1"));
        // The box spans x 0..2, y 60..61 and z -1..0, so 3 × 2 × 2 = 12 blocks.
        assertEquals("Filled 12 blocks with STONE.", type(alice, "/set STONE"));
        assertEquals(Material.STONE, world.getBlockAt(0, 60, 0).getType());
        assertEquals(Material.STONE, world.getBlockAt(2, 61, -1).getType());
        // x 3 lies just outside the box.
        assertEquals(Material.AIR, world.getBlockAt(3, 61, -1).getType());
        type(bob, "hold wooden_axe");
        // Bob lacks the permission, so he gets no reply, and his left click is not cancelled and
        // breaks the stone at (1,60,0), leaving AIR.
        assertNull(type(bob, "left 1 60 0"));
        assertEquals(Material.AIR, world.getBlockAt(1, 60, 0).getType());
    }

    @Test
    void tabCompletesTheFirstArgumentByPrefix() {
        Player alice = join("Alice", true);
        join("Bob", false);
        type(alice, "/setwarp base");
        assertEquals(List.of("sharpness", "silk_touch"), host.tab(alice, "ie s"));
        assertEquals(List.of("bread"), host.tab(alice, "food br"));
        assertEquals(List.of("base"), host.tab(alice, "warp b"));
        for (String command : new String[] {"fly", "vanish", "invsee", "hlsee"}) {
            // These four commands complete player names, and the lower-case "b" matches Bob.
            assertEquals(List.of("Bob"), host.tab(alice, command + " b"), command);
        }
        // A trailing space makes a second, empty argument, so nothing is offered; the third
        // argument of /ie gets nothing either.
        assertEquals(List.of(), host.tab(alice, "fly Bob "));
        assertEquals(List.of(), host.tab(alice, "ie sharpness 1"));
    }

    @Test
    void aVanishedPlayerStaysHiddenOnJoin() {
        Player alice = join("Alice", true);
        type(alice, "/vanish");
        host.line("quit Alice");
        Player bob = join("Bob", false);
        join("Alice", true);
        // When Alice rejoins while vanished, Bob's last line is still his own join, so her join
        // line is held back.
        assertEquals("Bob joined the game", last(bob));
        assertFalse(bob.canSee(alice));
        Player carol = join("Carol", false);
        assertFalse(carol.canSee(alice));
        // She stays hidden from Bob and from Carol, who joins later, while she still sees Carol.
        assertTrue(alice.canSee(carol));
    }
}
