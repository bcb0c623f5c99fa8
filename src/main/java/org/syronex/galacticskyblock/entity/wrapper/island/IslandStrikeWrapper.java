/*
 * Keeps an island's strikes in insertion order; getIslandStrikes hands out a copy, so the list
 * itself changes only through addIslandStrike, which only appends.
 */
package org.syronex.galacticskyblock.entity.wrapper.island;

import java.util.ArrayList;
import java.util.List;

import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;

public class IslandStrikeWrapper {

    private final List<StrikeWrapper> islandStrikes = new ArrayList<>();

    public List<StrikeWrapper> getIslandStrikes() {
        return new ArrayList<>(this.islandStrikes);
    }

    public void addIslandStrike(StrikeWrapper strikeWrapper) {
        this.islandStrikes.add(strikeWrapper);
    }
}
