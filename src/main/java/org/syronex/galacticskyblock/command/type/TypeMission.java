/*
 * Command argument type for island mission names. read returns any non-null argument unchanged,
 * while the tab list offers only the missions switched on in MissionUpgradeConf. Each of the nine
 * flags adds one fixed label, and the labels are sorted case-insensitively.
 */
package org.syronex.galacticskyblock.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.comparator.ComparatorCaseInsensitive;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.command.CommandSender;
import org.syronex.galacticskyblock.entity.MissionUpgradeConf;

public class TypeMission extends TypeAbstract<String> {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static TypeMission i = new TypeMission();

    /**
     * The constructor is public even though a shared instance exists; the type holds no state, so
     * every instance behaves the same.
     */
    public TypeMission() {
        super(String.class);
    }

    public static TypeMission get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDES
    // -------------------------------------------- //

    @Override
    public String read(String arg, CommandSender sender) throws MassiveException {
        // The argument is not compared against the tab list, so input such as "blaze" comes back
        // exactly as typed, not as "Blaze".
        if (arg != null) return arg;
        throw new MassiveException().addMsg("<b>No Island Mission matching \"<p>%s<b>\".", arg);
    }

    @Override
    public Collection<String> getTabList(CommandSender sender, String arg) {
        // Case-insensitive ordering sorts the labels; with every flag on, the list reads Blaze,
        // Crops, EXP, Fish, Mobs, Ore, Sugarcane, Travel, Wood.
        final Set<String> ret = new TreeSet<>(ComparatorCaseInsensitive.get());

        // Blaze
        if (MissionUpgradeConf.get().MissionBlazeEnabled) {
            ret.add("Blaze");

        }
        // Sugarcane
        if (MissionUpgradeConf.get().MissionSugarcaneEnabled) {
            ret.add("Sugarcane");

        }
        // EXP
        if (MissionUpgradeConf.get().MissionEXPEnabled) {
            ret.add("EXP");

        }
        // Travel
        if (MissionUpgradeConf.get().MissionTravelEnabled) {
            ret.add("Travel");

        }
        // Mobs
        if (MissionUpgradeConf.get().MissionMobsEnable) {
            ret.add("Mobs");

        }
        // Fish
        if (MissionUpgradeConf.get().MissionFishEnable) {
            ret.add("Fish");

        }
        // Ore
        if (MissionUpgradeConf.get().MissionOreEnable) {
            ret.add("Ore");

        }
        // Wood
        if (MissionUpgradeConf.get().MissionWoodEnable) {
            ret.add("Wood");

        }
        // Crops
        if (MissionUpgradeConf.get().MissionCropsEnable) {
            ret.add("Crops");

        }

        return ret;
    }
}
