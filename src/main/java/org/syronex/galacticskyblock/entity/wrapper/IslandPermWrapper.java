/*
 * Describes an island permission for display: a text description, a Rel value kept as its standard
 * relation, and the material used as its icon.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import org.bukkit.Material;
import org.syronex.galacticskyblock.object.Rel;

public class IslandPermWrapper
{
    private final Material displayType;
    private final String description;
    private final Rel standardRel;

    public IslandPermWrapper(String desc, Rel standard)
    {
        // Without an icon argument, the permission is shown as PAPER.
        this(desc, standard, Material.PAPER);
    }

    public IslandPermWrapper(String desc, Rel standard, Material displayType)
    {
        this.description = desc;
        this.standardRel = standard;
        this.displayType = displayType;
    }

    public String getDescription() {
        return description;
    }
    public Material getDisplayType() {
        return displayType;
    }
    public Rel getStandardRel() {
        return standardRel;
    }
}
