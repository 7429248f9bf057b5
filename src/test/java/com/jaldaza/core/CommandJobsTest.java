/*
 * Drives the plugin's commands by typing console lines as players through HostTest's host, then
 * checks the replies, inventories, positions, world state and saved files. Each test gets a fresh
 * data folder, and restart stops and starts the host on that same folder, so anything expected
 * after a restart must have been written to disk. Players join as op (true) or not, and commands
 * that need permission are tried by both. Replies are compared with their colour codes removed.
 */
package com.jaldaza.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** The commands' jobs, typed as players in the stand-in host. */
class CommandJobsTest extends HostTest {

    /**
     * Startup must write the config and both language files into the data folder, and every
     * command in the bundled plugin.yml must have an executor; adding a command there means
     * changing the expected 32.
     */
    @Test
    void startWritesItsFilesAndEveryCommandHasAnExecutor() throws Exception {
        File data = host.plugin.getDataFolder();
        for (String file : new String[] {"config.yml", "lang/en.yml", "lang/ar.yml"}) {
            assertTrue(new File(data, file).isFile(), file);
        }
        // plugin.yml is read from the test classpath with SnakeYAML, apart from the server's own
        // parsing of it.
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<?, ?> commands = (Map<?, ?>) yml.get("commands");
        assertEquals(32, commands.size());
        for (Object c : commands.keySet()) {
            assertNotNull(host.plugin.getCommand((String) c).getExecutor(), (String) c);
        }
    }

    @Test
    void flyTogglesTheSenderOrTheNamedPlayer() {
        Player alice = join("Alice", true), bob = join("Bob", false);
        assertEquals("Flight enabled for Alice.", type(alice, "/fly"));
        assertTrue(alice.getAllowFlight());
        // The lower-case fragment "bo" still reaches Bob, so the name lookup takes a partial,
        // case-insensitive match.
        type(alice, "/fly bo");
        assertTrue(bob.getAllowFlight());
        assertEquals("Flight disabled for Alice.", type(alice, "/fly"));
        assertEquals("Player not found.", type(alice, "/fly Nobody"));
        // Non-op Bob gets the generic refusal.
        assertEquals("You do not have permission to use this command.", type(bob, "/fly"));
    }

    @Test
    void vanishHidesAndShowsAgain() {
        Player alice = join("Alice", true), bob = join("Bob", false);
        type(alice, "/vanish");
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        // Vanishing hides Alice from Bob and sends Bob a quit line, so to him she seems to have
        // left.
        assertFalse(bob.canSee(alice));
        assertEquals("Alice left the game", last(bob));
        // The pickup line offers 5 stone; a vanished player is expected to take none, and the same
        // pickup after reappearing lands all 5.
        type(alice, "pickup stone 5");
        assertEquals(0, count(alice, Material.STONE));
        type(alice, "/vanish");
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertTrue(bob.canSee(alice));
        // Reappearing sends the matching join line.
        assertEquals("Alice joined the game", last(bob));
        type(alice, "pickup stone 5");
        assertEquals(5, count(alice, Material.STONE));
    }

    @Test
    void invseeOpensTheInventoryAndHlseeTellsHealthAndFood() {
        Player alice = join("Alice", true), bob = join("Bob", false);
        type(alice, "/invsee Bob");
        assertEquals(bob.getInventory(), alice.getOpenInventory().getTopInventory());
        // A fresh player has full health, 20.0, and full food, 20; health prints as a double and
        // food as a whole number.
        assertEquals("Bob Health: 20.0 Food: 20", type(alice, "/hlsee Bob"));
        // Without a name each command answers with its usage line.
        assertEquals("Usage: /invsee <player>", type(alice, "/invsee"));
        assertEquals("Usage: /hlsee <player>", type(alice, "/hlsee"));
    }

    @Test
    void foodSetsTheJoinKitInConfig() {
        Player alice = join("Alice", true);
        // /food writes the item name and the amount into config.yml; the file is read again from
        // disk to show that it was saved, not only changed in memory.
        assertEquals("First-join food kit set to 3x bread.", type(alice, "/food bread 3"));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(host.plugin.getDataFolder(), "config.yml"));
        assertEquals("bread", config.getString("join-food-item"));
        assertEquals(3, config.getInt("join-food-amount"));
        assertEquals("Amount must be a number.", type(alice, "/food bread many"));
    }

    @Test
    void ieEnchantsTheHeldItemByKeyOrLegacyName() {
        Player alice = join("Alice", true);
        // "hold" is a host line that puts the named item in the player's main hand.
        type(alice, "hold diamond_sword");
        // Level 7 is above sharpness's usual cap of 5 and is still applied.
        assertEquals("Enchantment applied.", type(alice, "/ie sharpness 7"));
        // DIG_SPEED is the legacy Bukkit name for efficiency, so legacy names are accepted as well
        // as keys.
        type(alice, "/ie DIG_SPEED 2");
        assertEquals("Invalid enchantment.", type(alice, "/ie sharpest 1"));
        assertEquals("Level must be a number.", type(alice, "/ie unbreaking high"));
        // The map compares both the enchantments and their levels; DAMAGE_ALL is sharpness's
        // legacy name, and the two failed attempts must have added nothing.
        assertEquals(Map.of(Enchantment.getByName("DAMAGE_ALL"), 7, Enchantment.getByName("DIG_SPEED"), 2),
                alice.getInventory().getItemInMainHand().getEnchantments());
        alice.getInventory().setItemInMainHand(null);
        // With the hand cleared, /ie refuses before looking at its arguments.
        assertEquals("You must hold an item.", type(alice, "/ie sharpness 1"));
    }

    @Test
    void langSwitchesMessagesAndIsKeptAfterRestart() throws Exception {
        Player alice = join("Alice", true);
        // A language other than ar or en is refused with the usage line.
        assertEquals("Usage: /lang <ar|en>", type(alice, "/lang fr"));
        type(alice, "/lang ar");
        // An edited ar.yml without a key falls back to English, then to the key itself.
        Files.writeString(new File(host.plugin.getDataFolder(), "lang/ar.yml").toPath(), "spawn-teleport: 'إلى {name}'\n");
        // After the restart Alice still gets Arabic, so her choice was saved, and the rewritten
        // ar.yml is the file loaded.
        restart();
        alice = join("Alice", true);
        // {name} comes back exactly as written, so the /spawn reply fills no {name} placeholder.
        assertEquals("إلى {name}", type(alice, "/spawn"));
        assertEquals("Game mode set to creative.", type(alice, "/creative"));
        assertEquals("nothing", JaldazaCore.getInstance().getLanguageManager().getMessage(alice, "nothing"));
        type(alice, "/lang en");
        // Switching back to en brings the English text back.
        assertEquals("Teleported to spawn.", type(alice, "/spawn"));
    }

    @Test
    void warpsAreSavedAndKeptAfterRestart() throws Exception {
        Player alice = join("Alice", true);
        // "move" is a host line that sets the player's position.
        type(alice, "move 10 70 -5");
        assertEquals("Warp base created.", type(alice, "/setwarp base"));
        restart();
        alice = join("Alice", true);
        assertEquals("Teleported to warp base.", type(alice, "/warp base"));
        // x 10 is where the warp was set before the restart, so warps.yml kept it.
        assertEquals(10, alice.getLocation().getX());
        assertEquals("Warp base deleted.", type(alice, "/delwarp base"));
        assertEquals("Warp not found.", type(alice, "/warp base"));
        // Deleting a warp that does not exist gives the same reply as visiting one.
        assertEquals("Warp not found.", type(alice, "/delwarp base"));
    }

    @Test
    void setspawnThenSpawn() {
        Player alice = join("Alice", true);
        type(alice, "move 3 80 3");
        assertEquals("Spawn set.", type(alice, "/setspawn"));
        // Moving to 0 0 0 first means the y of 80 can only come from the saved spawn.
        type(alice, "move 0 0 0");
        assertEquals("Teleported to spawn.", type(alice, "/spawn"));
        assertEquals(80, alice.getLocation().getY());
    }

    @Test
    void tpallMovesEveryoneAndTellsEachInTheirLanguage() {
        Player alice = join("Alice", true), bob = join("Bob", false), carol = join("Carol", false);
        // Carol switches to Arabic before the teleport, so the check can show that each player is
        // told in their own language.
        type(carol, "/lang ar");
        type(alice, "move 7 70 7");
        assertEquals("All players teleported to you.", type(alice, "/tpall"));
        assertEquals(7, bob.getLocation().getX());
        assertEquals(7, carol.getLocation().getX());
        assertEquals("You were teleported to Alice.", last(bob));
        // Bob gets the English line and Carol the Arabic one.
        assertEquals("تم نقلك إلى Alice.", last(carol));
    }

    @Test
    void gameModeTimeAndWeather() {
        Player alice = join("Alice", true);
        for (GameMode mode : new GameMode[] {GameMode.SPECTATOR, GameMode.CREATIVE, GameMode.SURVIVAL}) {
            // Each mode's command is its enum name in lower case, for example /spectator.
            type(alice, "/" + mode.name().toLowerCase());
            assertEquals(mode, alice.getGameMode());
        }
        type(alice, "/night");
        // 13000 and 1000 are the world times expected for night and day.
        assertEquals(13000, world.getTime());
        assertEquals("Time set to day.", type(alice, "/day"));
        assertEquals(1000, world.getTime());
        type(alice, "/rain");
        assertTrue(world.hasStorm());
        // Thunder is switched on directly, so /sun is shown to clear both storm and thunder.
        world.setThundering(true);
        assertEquals("Weather set to sun.", type(alice, "/sun"));
        assertFalse(world.hasStorm() || world.isThundering());
    }

    @Test
    void setRefusesWithoutPermissionPositionsOrAKnownBlock() {
        Player alice = join("Alice", true), bob = join("Bob", false);
        // Non-op Bob is refused before usage or positions are checked.
        assertEquals("You do not have permission.", type(bob, "/set stone"));
        assertEquals("Usage: /set <block>", type(alice, "/set"));
        // With no positions set yet, the reply starts with a hint to set both.
        assertTrue(type(alice, "/set stone").startsWith("Set both positions"));
        type(alice, "hold wooden_axe");
        type(alice, "left 0 60 0");
        type(alice, "right 1 60 1");
        // apple is a material but not a block, and "nothing" matches no material; both get the
        // same reply, just as RegionManager.fill returns -1 for both.
        assertEquals("Invalid block type.", type(alice, "/set apple"));
        assertEquals("Invalid block type.", type(alice, "/set nothing"));
        // (1,60,1) lies inside the selected box, so AIR there shows that nothing was filled.
        assertEquals(Material.AIR, world.getBlockAt(1, 60, 1).getType());
    }

    @Test
    void tpaThenAcceptOrDeny() {
        Player alice = join("Alice", true), bob = join("Bob", false), carol = join("Carol", false);
        type(bob, "move 4 64 4");
        // Bob stands at x 4, so an accepted teleport shows in the requester's position.
        assertEquals("Teleport request sent to Bob.", type(alice, "/tpa Bob"));
        assertTrue(last(bob).startsWith("Alice wants to teleport to you."));
        // Carol's request replaces Alice's, because a target holds one request; accepting moves
        // Carol to x 4 while Alice stays at 0.
        type(carol, "/tpa Bob");
        assertEquals("Teleport request accepted.", type(bob, "/tpaccept"));
        assertEquals(4, carol.getLocation().getX());
        assertEquals(0, alice.getLocation().getX());
        // Accepting removes the request, so a second accept finds none.
        assertEquals("You have no pending teleport request.", type(bob, "/tpaccept"));
        type(alice, "/tpa Bob");
        assertEquals("Teleport request denied.", type(bob, "/tpdeny"));
        // A denial is also told to the requester.
        assertEquals("Teleport request denied.", last(alice));
        assertEquals("You have no pending teleport request.", type(bob, "/tpdeny"));
        type(alice, "/tpa Bob");
        host.line("quit Alice");
        // Accepting after the requester quits fails, and the request is dropped all the same.
        assertEquals("The requester is no longer online.", type(bob, "/tpaccept"));
        assertEquals("You have no pending teleport request.", type(bob, "/tpaccept"));
    }

    @Test
    void homesAreSavedAndKeptAfterRestart() throws Exception {
        Player alice = join("Alice", false);
        type(alice, "move 5 65 5");
        // /sethome without a name stores the home named home, as the later replies show.
        type(alice, "/sethome");
        type(alice, "move 6 66 6");
        assertEquals("Home mine set.", type(alice, "/sethome mine"));
        assertEquals("Home home deleted.", type(alice, "/delhome"));
        restart();
        alice = join("Alice", false);
        assertEquals("Teleported to home mine.", type(alice, "/home mine"));
        // mine, set at x 6, is back after the restart.
        assertEquals(6, alice.getLocation().getX());
        assertEquals("Home home is not set.", type(alice, "/home"));
        // A missing home gets different replies: "is not set" when visited and "not found" when
        // deleted.
        assertEquals("Home home not found.", type(alice, "/delhome"));
    }

    @Test
    void deathReturnsWhereThePlayerDiedAlsoAfterRestart() throws Exception {
        Player alice = join("Alice", false);
        // Before any death there is no position to return to.
        assertEquals("No death location found.", type(alice, "/death"));
        type(alice, "move 9 50 9");
        assertEquals("You killed yourself.", type(alice, "/kill"));
        // After /kill, Alice is expected at x 0, away from where she died.
        assertEquals(0, alice.getLocation().getX());
        restart();
        alice = join("Alice", false);
        assertEquals("Teleported to your last death location.", type(alice, "/death"));
        // x 9 after the restart shows that the death position was saved to disk.
        assertEquals(9, alice.getLocation().getX());
    }

    @Test
    void senditemMovesTheWholeHeldStack() {
        Player alice = join("Alice", false), bob = join("Bob", false);
        type(alice, "hold cobblestone 40");
        assertEquals("Item sent to Bob.", type(alice, "/senditem Bob"));
        assertEquals(40, count(bob, Material.COBBLESTONE));
        // The whole stack of 40 leaves, and Alice's hand is empty.
        assertEquals(Material.AIR, alice.getInventory().getItemInMainHand().getType());
        assertEquals("You must hold an item.", type(alice, "/senditem Bob"));
        assertEquals("Player not found.", type(alice, "/senditem Nobody"));
        // The assertion below expects Bob's other slots to be full after this pickup of 2240
        // stone.
        type(bob, "pickup stone 2240");
        type(alice, "hold cobblestone 40");
        type(alice, "/senditem Bob");
        // Only 24 more fit on Bob's cobblestone stack (64 - 40), so 40 - 24 = 16 are expected back
        // in Alice's hand.
        assertEquals(16, alice.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void chatcloseHoldsBackColouredLinesThatMentionNoOnlinePlayer() {
        Player alice = join("Alice", false), bob = join("Bob", false);
        type(bob, "/chatclose");
        // Alice's messages are cleared, so any line that gets through from Bob would show.
        alice.messages.clear();
        // Bob's plain line is held back and he is told so; his first reply starts with §e, yellow.
        assertTrue(type(bob, "chat hello").startsWith("Your chat is closed"));
        assertTrue(bob.messages.get(0).startsWith("\u00A7e"), bob.messages.get(0));
        assertNull(last(alice));
        // host.line is used here because the check is on Alice's messages, not Bob's; a line
        // naming an online player gets through while chat is closed.
        host.line("Bob chat hi @Alice");
        assertEquals("<Bob> hi @Alice", last(alice));
        assertEquals("Your chat is open again.", type(bob, "/chatclose"));
        // Once chat is open again, plain lines reach Alice.
        host.line("Bob chat hello");
        assertEquals("<Bob> hello", last(alice));
    }

    @Test
    void afkTogglesWithBroadcast() {
        Player alice = join("Alice", false), bob = join("Bob", false);
        type(alice, "/afk");
        assertEquals("Alice is now AFK.", last(bob));
        // The AFK state is read from the manager itself, not only from the broadcast.
        assertTrue(JaldazaCore.getInstance().getAfkManager().isAFK(alice));
        type(alice, "/afk");
        assertEquals("Alice is no longer AFK.", last(bob));
    }

    @Test
    void theConsoleIsTurnedAwayFromPlayerCommands() {
        for (String command : new String[] {"/fly", "/home", "/set stone"}) {
            // Even /set stone, which needs a permission, positions and a block, gets the
            // players-only reply.
            host.line("console " + command);
            assertEquals("This command can only be used by players.", last(host.server.console), command);
        }
    }
}
