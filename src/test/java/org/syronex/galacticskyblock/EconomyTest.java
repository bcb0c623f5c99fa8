package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.ServerHarness;

/** Shared steps of the Economy job tests: changing a stored setting as an admin would, between stop and start. */
abstract class EconomyTest extends IslandTest {

    /** Stops the server, replaces one text in mstore/&lt;coll&gt;/instance.json and starts it again. */
    void restartWith(String coll, String from, String to) {
        server.stop();
        Path file = folder.resolve("mstore/" + coll + "/instance.json");
        try {
            String json = Files.readString(file);
            assertTrue(json.contains(from), () -> from + " not in " + file);
            Files.writeString(file, json.replace(from, to));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = ServerHarness.start(folder);
        server.run();
    }

    /** Real time passes so that log rows get different times (rows are deleted by time). */
    static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
