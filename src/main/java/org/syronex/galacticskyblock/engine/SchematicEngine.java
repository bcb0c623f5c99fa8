package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.wrapper.SchematicSettingsWrapper;
import org.syronex.galacticskyblock.handler.SchematicHandler;

/**
 * Holds one SchematicHandler per configured schematic. The files sit in the plugin's data folder.
 */
public class SchematicEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final SchematicEngine i = new SchematicEngine();

    public static SchematicEngine get() {
        return i;
    }

    // -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    // The file that ships inside the plugin jar.
    private static final String DEFAULT_FILE_NAME = "island.schematic";

    // Mutable on purpose: SchematicGui sorts the list it is given in place.
    private final List<SchematicHandler> schematics = new ArrayList<>();

    // True while a paste started by GridEngine is running.
    private boolean generatingIsland = false;

    // -------------------------------------------- //
    // LOAD
    // -------------------------------------------- //

    /**
     * A configured schematic whose file is missing is left out with a warning. The default file
     * is first saved from the jar when it is not there yet.
     */
    public void loadSchematics() {
        GalacticSkyBlock plugin = GalacticSkyBlock.get();
        this.schematics.clear();
        for (SchematicSettingsWrapper settings : Conf.get().schematicSettingsList) {
            File file = new File(plugin.getDataFolder(), settings.getFileName());
            if (!file.exists() && DEFAULT_FILE_NAME.equals(settings.getFileName())) plugin.saveResource(DEFAULT_FILE_NAME, false);
            if (!file.exists()) {
                plugin.log(Level.WARNING, "The schematic file " + file.getPath() + " for " + settings.getFlatName() + " is missing.");
                continue;
            }
            this.schematics.add(new SchematicHandler(file, settings));
        }
    }

    // -------------------------------------------- //
    // GETTERS & SETTERS
    // -------------------------------------------- //

    public List<SchematicHandler> getSchematics() {
        return this.schematics;
    }

    /**
     * The schematic that comes first in the panel's order, or null when none is loaded.
     */
    public SchematicHandler getDefaultSchematic() {
        return this.schematics.stream()
                .min(Comparator.comparingInt(schematic -> schematic.getSchematicSettingsWrapper().getOrder()))
                .orElse(null);
    }

    public void setGeneratingIsland(boolean generatingIsland) {
        this.generatingIsland = generatingIsland;
    }

}
