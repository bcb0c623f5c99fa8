package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.vehicle.VehicleCreateEvent;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.SettingsOption;

/**
 * Entity limits: Conf.entityLimitsMap in every world, and per island the breeding, villager and
 * minecart limits and the ANIMAL_SPAWN and MONSTER_SPAWN settings. A limit of -1 or less means
 * unlimited.
 */
public class EntityLimitsEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EntityLimitsEngine i = new EntityLimitsEngine();

    public static EntityLimitsEngine get() {
        return i;
    }

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        Entity entity = event.getEntity();
        EntityType type = event.getEntityType();

        // A type at its limit, counted over its whole world, does not spawn.
        Integer limit = Conf.get().entityLimitsMap.get(type);
        if (limit != null && limit > -1 && entity.getWorld().getEntities().stream().filter(e -> e != entity && e.getType() == type).count() >= limit) {
            event.setCancelled(true);
            return;
        }

        Island island = GridEngine.get().getIslandAt(entity.getLocation());
        if (island.isNone()) return;

        // Natural spawning follows the island settings; spawners and eggs are not affected.
        if (event.getSpawnReason() == SpawnReason.NATURAL) {
            if (entity instanceof Animals && !island.getSettingOption(SettingsOption.ANIMAL_SPAWN)
                    || entity instanceof Monster && !island.getSettingOption(SettingsOption.MONSTER_SPAWN)) {
                event.setCancelled(true);
                return;
            }
        }

        if (event.getSpawnReason() == SpawnReason.BREEDING && this.isAtLimit(island, entity, Animals.class, Conf.get().breedingIslandLimit)) {
            event.setCancelled(true);
            island.msg(LangConf.get().msgBreedingLimitReached, NumberUtil.format(Conf.get().breedingIslandLimit));
            return;
        }

        if (type == EntityType.VILLAGER && this.isAtLimit(island, entity, Villager.class, Conf.get().villagerIslandLimit)) {
            event.setCancelled(true);
        }
    }

    /**
     * VehicleCreateEvent cannot be cancelled, so a minecart over the limit is removed again.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onVehicleCreate(VehicleCreateEvent event) {
        Entity vehicle = event.getVehicle();
        if (!(vehicle instanceof Minecart)) return;
        Island island = GridEngine.get().getIslandAt(vehicle.getLocation());
        if (island.isNone()) return;
        if (this.isAtLimit(island, vehicle, Minecart.class, Conf.get().minecartIslandLimit)) vehicle.remove();
    }

    /**
     * Counts the other entities of that kind on the island; the entity itself is left out.
     */
    private boolean isAtLimit(Island island, Entity entity, Class<?> kind, int limit) {
        if (limit <= -1) return false;
        return island.getIslandWorldHandler().getEntitiesOnIsland(e -> e != entity && kind.isInstance(e)).size() >= limit;
    }

}
