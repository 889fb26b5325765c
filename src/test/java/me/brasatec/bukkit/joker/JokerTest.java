/*
 * Tests the Joker plugin by acting as the command sender itself. Every message sent to it is
 * collected, and it grants only joker.joke, and only while permitted stays true. Before each test
 * the config file is deleted and the plugin is enabled, so the bundled defaults are saved again.
 * Tests that need other jokes write YAML to the file and enable once more, then run the joker
 * command and compare the collected lines.
 */
package me.brasatec.bukkit.joker;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Test;

public class JokerTest implements CommandSender {

    private final List<String> messages = new ArrayList<>();
    private boolean permitted = true;
    private final Joker joker = new Joker();
    private final File config = new File("plugins/Joker/config.yml");

    @Before
    public void enableWithDefaults() {
        // Deleting first matters because saveDefaultConfig copies only when no file exists, so a
        // file left by an earlier test would otherwise survive.
        config.delete();
        joker.onEnable();
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public boolean hasPermission(String name) {
        return permitted && name.equals("joker.joke");
    }

    private void enable(String yaml) throws Exception {
        Files.writeString(config.toPath(), yaml);
        joker.onEnable();
    }

    private List<String> run(String... args) {
        // Cleared on each run, so the returned list holds only this command's output. It is the
        // same list object each time, so each result must be checked before the next run.
        messages.clear();
        joker.getCommand("joker").execute(this, "joker", args);
        return messages;
    }

    @Test
    public void randomJokeIsOneOfTheSavedDefaults() {
        assertTrue(config.exists());
        assertTrue(joker.getJokes().contains(run().get(0)));
    }

    @Test
    public void editedConfigIsKeptAndServed() throws Exception {
        enable("jokes: [Mine, Yours]");
        assertEquals(List.of("Yours"), run("2"));
        assertEquals(List.of("§2<Joker> §4Joke 3 does not exist!"), run("3"));
        assertEquals(List.of("§4ERROR: Not a number or too big!"), run("two"));
    }

    @Test
    public void help() {
        assertEquals("Made by §5DevOne_§r and §5DevTwo§r!", run("help").get(5));
    }

    @Test
    public void listPagesNumberedOn() throws Exception {
        enable("jokes: [A, B, C, D, E, F, G]");
        assertEquals(List.of("1: A", "2: B", "3: C", "4: D", "5: E", "Do '/Joker list 2' to see the next page"), run("list"));
        assertEquals(List.of("6: F", "7: G"), run("list", "2"));
        // Seven jokes at five per page make two pages, so page 3 lies past the end and page 0
        // before the start.
        for (String page : List.of("3", "0"))
            assertEquals(List.of("§4We only have 2 page(s) of jokes!"), run("list", page));
    }

    @Test
    public void refusesSenderWithoutPermission() {
        permitted = false;
        assertEquals(List.of("§4You don't have permission!"), run("help"));
    }

    @Test
    public void wrongFormShowsUsage() {
        assertEquals(List.of("/joker [help | list [page] | <id>]"), run("a", "b", "c"));
    }

    private void updateTo(String name) throws Exception {
        File list = new File("target/servermods/files");
        list.getParentFile().mkdirs();
        // Updater reads only the last entry, whose download points at pom.xml, so the test can
        // compare the saved jar's length with that file's.
        Files.writeString(list.toPath(), "[{name: 'Joker v0.1'}, {name: '" + name + "', fileName: Joker.jar, downloadUrl: 'file:pom.xml'}]");
        // Points the list request at the target folder instead of the default host.
        System.setProperty("updater.host", "file:target");
        enable("useUpdater: true\njokes: [A]");
    }

    @Test
    public void updaterDownloadsOnlyAnotherVersion() throws Exception {
        File update = new File("plugins/update/Joker.jar");
        update.delete();
        // The listed version equals the plugin's own, so nothing should be downloaded.
        updateTo("Joker v" + joker.getDescription().getVersion());
        assertFalse(update.exists());
        // 9.0 differs from the plugin's version, so this run must save the pom.xml bytes as
        // Joker.jar.
        updateTo("Joker v9.0");
        assertEquals(new File("pom.xml").length(), update.length());
    }
}
