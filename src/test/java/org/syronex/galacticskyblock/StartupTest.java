package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The plug-in enables on the stand-in server, creates an island and finds it again after a restart. */
class StartupTest extends IslandTest {

    @Test
    void enablesCreatesAndKeepsIslandsOverRestart() {
        List<String> out = run("console is");
        assertSaid(out, "[console] /island,is v,version display plugin version");
        assertSaidPart(createAlpha(), "[A] at skyblock_world");
        assertTrue(Files.isDirectory(folder.resolve("mstore/galacticskyblock_conf")));

        server = server.restart();
        out = run("console is who Alpha");
        assertSaid(out, "[console] ---------- Alpha (#1) ----------");
        assertSaid(out, "[console] Members Offline (1): ***A.");
    }
}
