package org.syronex.galacticskyblock;

/** Shared step of the Economy tests: letting real time pass between log rows. */
abstract class EconomyTest extends IslandTest {

    /** Real time passes so that log rows get different times (rows are deleted by time). */
    static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
