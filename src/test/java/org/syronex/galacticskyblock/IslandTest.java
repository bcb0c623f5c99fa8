package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ServerHarness;

/** Base of the tests: a fresh stand-in server with the plug-in for each test, fed console lines. */
abstract class IslandTest {

    @TempDir
    Path folder;
    ServerHarness server;

    @BeforeEach
    void startServer() {
        server = ServerHarness.start(folder);
        server.run();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    List<String> run(String... lines) {
        return server.run(lines);
    }

    /** A creates Alpha and is teleported home. */
    List<String> createAlpha() {
        return run("A /is create Alpha", "tick 140");
    }

    /** A creates Alpha, then invites B and B joins Alpha as a Member. */
    List<String> createAlphaWithB() {
        createAlpha();
        return run("B move 0 64 0", "A /is invite B", "B /is join Alpha");
    }

    /** Stops the server, replaces texts (from, to, from, to, …) in mstore/&lt;coll&gt;/instance.json as an admin would, and starts it again. */
    void restartWith(String coll, String... fromTo) {
        server.stop();
        Path file = folder.resolve("mstore/" + coll + "/instance.json");
        try {
            String json = Files.readString(file);
            for (int i = 0; i < fromTo.length; i += 2) {
                String from = fromTo[i];
                assertTrue(json.contains(from), () -> from + " not in " + file);
                json = json.replace(from, fromTo[i + 1]);
            }
            Files.writeString(file, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = ServerHarness.start(folder);
        server.run();
    }

    /** Every log text of every island table in plugins/GalacticSkyBlock/islandlogs.db. */
    List<String> islandLogs() throws SQLException {
        List<String> logs = new ArrayList<>();
        String url = "jdbc:sqlite:" + folder.resolve("plugins/GalacticSkyBlock/islandlogs.db");
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            List<String> tables = new ArrayList<>();
            try (ResultSet r = s.executeQuery("SELECT name FROM sqlite_master WHERE type = 'table'")) {
                while (r.next()) tables.add(r.getString(1));
            }
            for (String table : tables) {
                try (ResultSet r = s.executeQuery("SELECT log FROM \"" + table + "\"")) {
                    while (r.next()) logs.add(r.getString(1));
                }
            }
        }
        return logs;
    }

    static void assertSaid(List<String> out, String line) {
        assertTrue(out.contains(line), () -> "expected «" + line + "» in:\n" + String.join("\n", out));
    }

    static void assertNotSaid(List<String> out, String line) {
        assertFalse(out.contains(line), () -> "unexpected «" + line + "» in:\n" + String.join("\n", out));
    }

    /** True when some line contains the text. */
    static void assertSaidPart(List<String> out, String text) {
        assertTrue(out.stream().anyMatch(l -> l.contains(text)), () -> "expected «" + text + "» in:\n" + String.join("\n", out));
    }

    static void assertNotSaidPart(List<String> out, String text) {
        assertTrue(out.stream().noneMatch(l -> l.contains(text)), () -> "unexpected «" + text + "» in:\n" + String.join("\n", out));
    }
}
