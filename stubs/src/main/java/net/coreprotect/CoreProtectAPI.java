// Stand-in for CoreProtect's net.coreprotect.CoreProtectAPI: block lookups over the breaks and places recorded since start.
package net.coreprotect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class CoreProtectAPI {
    // Rows: time (s), player, world, x, y, z, type id, action ("break" or "place").
    private final List<String[]> rows = new ArrayList<>();
    private final CoreProtect plugin;

    CoreProtectAPI(CoreProtect plugin) {
        this.plugin = plugin;
    }

    public boolean isEnabled() {
        return plugin.isEnabled();
    }

    @SuppressWarnings("deprecation")
    void log(String player, Block block, String action) {
        rows.add(new String[]{String.valueOf(System.currentTimeMillis() / 1000L), player, block.getWorld().getName(),
                String.valueOf(block.getX()), String.valueOf(block.getY()), String.valueOf(block.getZ()),
                String.valueOf(block.getTypeId()), action});
    }

    // Newest first; time is how many seconds back to look, 0 for all.
    public List<String[]> blockLookup(Block block, int time) {
        long since = time > 0 ? System.currentTimeMillis() / 1000L - time : Long.MIN_VALUE;
        List<String[]> result = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            String[] row = rows.get(i);
            if (Long.parseLong(row[0]) >= since && row[2].equals(block.getWorld().getName()) && Integer.parseInt(row[3]) == block.getX()
                    && Integer.parseInt(row[4]) == block.getY() && Integer.parseInt(row[5]) == block.getZ()) {
                result.add(row);
            }
        }
        return result;
    }

    public ParseResult parseResult(String[] row) {
        return new ParseResult(row);
    }

    // One lookup row: time, player, action and type.
    public static class ParseResult {
        private final String[] row;

        ParseResult(String[] row) {
            this.row = row;
        }

        public long getTime() {
            return Long.parseLong(row[0]);
        }

        public String getPlayer() {
            return row[1];
        }

        @SuppressWarnings("deprecation")
        public Material getType() {
            return Material.getMaterial(Integer.parseInt(row[6]));
        }

        public String getActionString() {
            return row[7];
        }
    }
}
