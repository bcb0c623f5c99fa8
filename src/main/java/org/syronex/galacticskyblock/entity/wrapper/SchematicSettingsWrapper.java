/*
 * Holds the configured settings of one schematic choice: a display name and description, the
 * schematic file name, a menu icon material and durability, a sort order, a home offset and an
 * optional permission. A constructor sets every value once and nothing changes it afterwards. The
 * name and description are stored as given and passed through TxtUtil.parse on every read, so the
 * stored values stay as configured. getFlatName builds on getName, and hasPermission gates a
 * player on the optional permission.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.util.TxtUtil;

public class SchematicSettingsWrapper {
    private final List<String> description;
    private final String name;
    private final String fileName;
    private final Material iconType;
    private final short iconDurability;
    private final int order;

    private final double homeOffsetX;
    private final double homeOffsetY;
    private final double homeOffsetZ;

    private final String permission;

    public SchematicSettingsWrapper(String name, String fileName, List<String> description, int order, Material iconType, short iconDurability, double homeOffsetX, double homeOffsetY, double homeOffsetZ) {
        // Leaves the permission null, which makes hasPermission accept every player.
        this(name, fileName, description, order, iconType, iconDurability, homeOffsetX, homeOffsetY, homeOffsetZ, null);
    }

    public SchematicSettingsWrapper(String name, String fileName, List<String> description, int order, Material iconType, short iconDurability, double homeOffsetX, double homeOffsetY, double homeOffsetZ, String permission) {
        this.name = name;
        this.fileName = fileName;
        this.description = description;
        this.order = order;
        this.iconType = iconType;
        this.iconDurability = iconDurability;
        this.homeOffsetX = homeOffsetX;
        this.homeOffsetY = homeOffsetY;
        this.homeOffsetZ = homeOffsetZ;
        this.permission = permission;
    }

    public List<String> getDescription() {
        return TxtUtil.parse(this.description);
    }

    public double getHomeOffsetX() {
        return this.homeOffsetX;
    }

    public double getHomeOffsetY() {
        return this.homeOffsetY;
    }

    public double getHomeOffsetZ() {
        return this.homeOffsetZ;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getName() {
        return TxtUtil.parse(this.name);
    }

    /**
     * Strips Bukkit color codes from the already parsed name, giving the name without color
     * formatting.
     */
    public String getFlatName() {
        return ChatColor.stripColor(getName());
    }

    public Material getIconType() {
        return this.iconType;
    }

    public short getIconDurability() {
        return this.iconDurability;
    }

    public int getOrder() {
        return this.order;
    }

    /**
     * A null permission means no restriction; otherwise the player must hold that permission node.
     */
    public boolean hasPermission(Player player) {
        if (this.permission != null && !player.hasPermission(this.permission))
            return false;
        return true;
    }

}
