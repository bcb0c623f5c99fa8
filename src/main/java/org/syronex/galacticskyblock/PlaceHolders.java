/*
 * Relational PlaceholderAPI expansion under the identifier "p" that colours one player as seen by
 * another. The plain request always yields an empty string. The relational one returns the green
 * colour code when both players' islands have equal ids, and red otherwise.
 */
package org.syronex.galacticskyblock;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.clip.placeholderapi.expansion.Relational;

import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.entity.APlayer;

public class PlaceHolders  extends PlaceholderExpansion implements Relational {

    @Override
    public String getIdentifier() {
        return "p";
    }

    @Override
    public String getAuthor() {
        return "kestrel";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        return "";
    }

    @Override
    public String onPlaceholderRequest(Player one, Player two, String params) {
        // If either player is missing, the result is an empty string rather than a colour.
        if (one == null || two == null) {
            return "";
        }

        APlayer aPlayerOne = APlayer.get(one);
        APlayer aPlayerTwo = APlayer.get(two);

        // Green when both players share an island, red otherwise
        if (aPlayerOne.getIsland().getId().equals(aPlayerTwo.getIsland().getId())) {
            return "&a";
        } else {
            return "&c";
        }
    }
}
