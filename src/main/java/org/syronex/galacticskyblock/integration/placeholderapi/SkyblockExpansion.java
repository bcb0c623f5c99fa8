/*
 * Resolves PlaceholderAPI placeholders under the "skyblock" identifier. onPlaceholderRequest looks
 * up the requesting player's APlayer and island. It then matches the identifier against two
 * leaderboard prefixes, a set of fixed per-player names, and finally one level name and one
 * multiplier name per UpgradeType. It returns formatted text, or an empty string when nothing
 * matches or data is missing. Leaderboard lookups read the position cache kept by
 * IslandTopTrackerTask.
 */
package org.syronex.galacticskyblock.integration.placeholderapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.integration.placeholderapi.GalacticExpansion;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.task.IslandTopTrackerTask;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class SkyblockExpansion extends GalacticExpansion {

    public SkyblockExpansion() {
        super(GalacticSkyBlock.get());
    }

    @Override
    public String getIdentifier() {
        return "skyblock";
    }

    public String onPlaceholderRequest(Player player, String identifier) {
        // Every placeholder yields empty text without a player, even the leaderboard ones that
        // never use the player.
        if (player == null) return "";

        APlayer aPlayer = APlayer.get(player);
        // island may be null; branches guarded by hasIsland read it directly afterwards, so they
        // rely on hasIsland implying an island.
        Island island = aPlayer.getIsland();

        // Example: "island_top_3" leaves "3", parses to position 3 and returns that island's name;
        // "island_top_name_3" gives two parts and returns empty text, as does a non-numeric last
        // part.
        if (identifier.startsWith("island_top_")) {
            String[] islandTopSplit = identifier.split("island_top_");
            // Too few pieces means nothing followed the prefix.
            if (islandTopSplit.length <= 1) return "";

            String[] parts = islandTopSplit[1].split("_");
            String lastPart = parts[parts.length - 1];
            if (!NumberUtil.isInteger(lastPart)) return "";

            int position = Integer.parseInt(lastPart);
            Island topIsland = IslandTopTrackerTask.get().islandTopPositionCache.get(position);
            if (topIsland == null) return "";

            if (parts.length <= 1) return topIsland.getName();

            return "";
        }

        if (identifier.startsWith("island_value_")) {
            String[] islandValueSplit = identifier.split("island_value_");
            if (islandValueSplit.length <= 1) return "";

            String[] parts = islandValueSplit[1].split("_");
            String lastPart = parts[parts.length - 1];
            if (!NumberUtil.isInteger(lastPart)) return "";

            int position = Integer.parseInt(lastPart);
            Island topIsland = IslandTopTrackerTask.get().islandTopPositionCache.get(position);
            if (topIsland == null) return "";

            // longValue drops any fraction before formatting.
            if (parts.length <= 1) return NumberUtil.format(topIsland.getIslandValue().longValue());

            return "";
        }

        // Islandless players get a dark green label instead of a name; name_allcaps below does the
        // same in capitals.
        if (identifier.equals("name")) {
            if (!aPlayer.hasIsland()) {
                return ChatColor.DARK_GREEN + "Islandless";
            }
            return aPlayer.getIslandName();
        }

        // Unlike name, gives empty text without an island and appends a space after a real name.
        if (identifier.equals("chat")) {
            if (!aPlayer.hasIsland()) {
                return "";
            }
            return aPlayer.getIslandName() + " ";
        }

        if (identifier.equals("name_allcaps")) {
            if (!aPlayer.hasIsland()) {
                return ChatColor.DARK_GREEN + "ISLANDLESS";
            }
            return aPlayer.getIslandName().toUpperCase();
        }

        if (identifier.equals("leader")) {
            if (island != null && island.getLeader() != null) {
                return island.getLeader().getName();
            }
            return "";
        }

        if (identifier.equals("role")) {
            if (!aPlayer.hasIsland()) {
                return "";
            }
            return aPlayer.getRole().getPrefix();
        }

        if (identifier.equals("rank")) {
            if (island == null || island.getIslandTopPosition() == null) {
                return "";
            }
            return "#" + NumberUtil.format(island.getIslandTopPosition());
        }

        if (identifier.equals("memberformat")) {
            if (!aPlayer.hasIsland()) {
                return "N/A";
            }
            // Online count over total members, so 2 online of 5 gives "2/5" once NumberUtil
            // formats each number.
            return NumberUtil.format(island.getOnlinePlayers().size()) + "/" + NumberUtil.format((island.getCurrentMemberSize()));
        }

        if (identifier.equals("level")) {
            if (!aPlayer.hasIsland()) {
                return "0";
            }
            return NumberUtil.format(island.getLevel());
        }

        if (identifier.equals("memberstotal")) {
            if (!aPlayer.hasIsland()) {
                return "0";
            }
            return NumberUtil.format(island.getCurrentMemberSize());
        }

        if (identifier.equals("onlinemembers")) {
            if (!aPlayer.hasIsland()) {
                return "0";
            }
            return NumberUtil.format(island.getOnlinePlayers().size());
        }

        if (identifier.equals("value")) {
            if (island == null || island.getIslandValue() == null) {
                // Shows "-" rather than a number when the island or its value is missing.
                return "-";
            }
            return NumberUtil.formatToSuffix(island.getIslandValue());
        }

        // Upgrade placeholders need an island
        if (island == null) return "";

        // Each UpgradeType adds two names built from its lowercased constant name, so a constant
        // FOO matches "foo_level" and "foo_multiplier"; the multiplier form reports
        // getUpgradeThreshold.
        for (UpgradeType upgradeType : UpgradeType.values()) {
            String type = upgradeType.toString().toLowerCase();
            if (identifier.equals(type + "_level")) {
                return NumberUtil.format(island.getUpgradeLevel(upgradeType));
            }
            if (identifier.equals(type + "_multiplier")) {
                return NumberUtil.format(island.getUpgradeThreshold(upgradeType));
            }
        }

        // Any other identifier falls through to empty text.
        return "";
    }
}
