/*
 * Shields players from harm while they stand on an island in the island world whose GOD_MODE
 * setting is on. Damage and combustion events go through forceGodMode, which puts out fire,
 * refills air and cancels the event. Potion splashes have their intensity set to zero for such
 * players, and hunger changes are cancelled after food and saturation are topped up. Each path
 * asks hasNotGotGodMode, which looks up the island at the entity's location through GridEngine.
 * All handlers run at LOW priority and ignore events that are already cancelled.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.object.SettingsOption;

public class GodModeEngine extends Engine
{
    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final GodModeEngine i = new GodModeEngine();

    public static GodModeEngine get()
    {
        return i;
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent event)
    {
        this.forceGodMode(event.getEntity(), event);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onCombust(EntityCombustEvent event)
    {
        this.forceGodMode(event.getEntity(), event);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onSplash(PotionSplashEvent event)
    {
        for (LivingEntity livingEntity : event.getAffectedEntities())
        {
            // Only god-mode players get intensity 0; other entities hit by the same potion keep
            // the intensity they had, so the splash still works on them.
            if (livingEntity instanceof Player && !this.hasNotGotGodMode(livingEntity))
            {
                event.setIntensity(livingEntity, 0);
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onFood(FoodLevelChangeEvent event)
    {
        Entity entity = event.getEntity();
        if (!(entity instanceof Player)) return;
        Player player = (Player) entity;
        if (this.hasNotGotGodMode(player)) return;
        // The bar is refilled before the event is cancelled, so a god-mode player ends up with
        // full food and saturation rather than just frozen at the current level.
        player.setFoodLevel(20);
        player.setSaturation(10);
        event.setCancelled(true);
    }

    private void forceGodMode(Entity entity, Cancellable cancellable)
    {
        if (!(entity instanceof Player)) return;
        Player player = (Player) entity;
        if (this.hasNotGotGodMode(player)) return;
        // Fire and air are reset as well as cancelling the event, so a burning or drowning player
        // is cleared at once instead of taking the next tick of damage.
        player.setFireTicks(0);
        player.setRemainingAir(player.getMaximumAir());
        if (cancellable != null)
        {
            cancellable.setCancelled(true);
        }
    }

    private boolean hasNotGotGodMode(Entity entity)
    {
        return this.hasNotGotGodMode(entity.getLocation());
    }

    private boolean hasNotGotGodMode(Location location)
    {
        // Any location outside the island world counts as "no god mode", so events elsewhere pass
        // through untouched.
        if (!GridEngine.get().inWorld(location)) return true;
        Island island = GridEngine.get().getIslandAt(location);
        // Inside the island world but outside every island, getIslandAt returns the none island,
        // so the answer then comes from that island's own GOD_MODE setting.
        return !island.getSettingOption(SettingsOption.GOD_MODE);
    }

}
