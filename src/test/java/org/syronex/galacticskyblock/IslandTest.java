package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ServerHarness;

/** Base of the job tests: a fresh stand-in server with the plug-in for each test, fed console lines. */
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

    /** FX1: A creates Alpha and is teleported home. */
    List<String> createAlpha() {
        return run("A /is create Alpha", "tick 140");
    }

    /** FX2: FX1, then A invites B and B joins Alpha as a Member. */
    List<String> createAlphaWithB() {
        createAlpha();
        return run("B move 0 64 0", "A /is invite B", "B /is join Alpha");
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
}
