/*
 * A repeating task whose period is reread from Conf: on each run it visits every online APlayer
 * with chunk viewing on, computes outline points around the chunk under that player's feet, and
 * plays particles at each point to that player alone.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.ModuloRepeatTask;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;

/**
 * Outlines the chunk a player stands in with particles, for players who turned it on with
 * /is seechunk. Runs every Conf.seeChunkPeriodMillis.
 */
public class EngineSeeChunk extends ModuloRepeatTask {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EngineSeeChunk i = new EngineSeeChunk();

    public static EngineSeeChunk get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public long getDelayMillis() {
        return Conf.get().seeChunkPeriodMillis;
    }

    @Override
    public void invoke(long now) {
        for (APlayer aPlayer : APlayerColl.get().getAllOnline()) {
            if (!aPlayer.isSeeingChunk()) continue;
            Player player = aPlayer.getPlayer();
            for (Location location : this.getChunkOutline(player.getLocation())) {
                this.showParticles(player, location);
            }
        }
    }

    // -------------------------------------------- //
    // OUTLINE
    // -------------------------------------------- //

    /**
     * Points along the four chunk edges, seeChunkSteps blocks apart, walked round the chunk. Of
     * these, every seeChunkKeepEvery-th is kept and every seeChunkSkipEvery-th dropped (0 turns
     * either filter off).
     */
    private List<Location> getChunkOutline(Location location) {
        Conf conf = Conf.get();
        World world = location.getWorld();
        // Shifting right then left by 4 rounds down to the chunk's first block, negatives
        // included: x = -5 gives -16 and x = 37 gives 32.
        int minX = location.getBlockX() >> 4 << 4;
        int minZ = location.getBlockZ() >> 4 << 4;
        double y = location.getY() + conf.seeChunkParticleOffsetY;

        List<Location> ret = new ArrayList<>();
        int index = 0;
        for (int side = 0; side < 4; side++) {
            // A step size of 0 or less is treated as 1; with steps of 4, each side gets points at
            // 0, 4, 8 and 12, so 16 points in all.
            for (int step = 0; step < 16; step += Math.max(1, conf.seeChunkSteps)) {
                int x = minX, z = minZ;
                // Side 0 walks +x along minZ, side 1 walks +z along minX+16, side 2 walks -x along
                // minZ+16 and side 3 walks -z along minX, so the loop circles the chunk once.
                switch (side) {
                    case 0 -> x += step;
                    case 1 -> { x += 16; z += step; }
                    case 2 -> { x += 16 - step; z += 16; }
                    default -> z += 16 - step;
                }
                // The index counts over all sides together; with keep every 2 and skip every 3,
                // index 0 is dropped, 2 and 4 are kept, 6 is dropped and 8 is kept.
                boolean keep = conf.seeChunkKeepEvery <= 0 || index % conf.seeChunkKeepEvery == 0;
                boolean skip = conf.seeChunkSkipEvery > 0 && index % conf.seeChunkSkipEvery == 0;
                index++;
                if (keep && !skip) ret.add(new Location(world, x, y, z));
            }
        }
        return ret;
    }

    /**
     * seeChunkParticleAmount particles, spread evenly over seeChunkParticleDeltaY blocks upward.
     */
    private void showParticles(Player player, Location location) {
        Conf conf = Conf.get();
        // An amount of 0 or less shows nothing and also avoids dividing by zero; n stops at amount
        // - 1, so the top particle sits just below the full delta.
        for (int n = 0; n < conf.seeChunkParticleAmount; n++) {
            double dy = conf.seeChunkParticleDeltaY * n / conf.seeChunkParticleAmount;
            player.playEffect(location.clone().add(0, dy, 0), Effect.HAPPY_VILLAGER, 0);
        }
    }

}
