// Stand-in for WorldEdit's com.sk89q.worldedit.WorldEdit: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit;

public class WorldEdit {
    private static final WorldEdit instance = new WorldEdit();
    private final EditSessionFactory editSessionFactory = new EditSessionFactory();

    public static WorldEdit getInstance() {
        return instance;
    }

    public EditSessionFactory getEditSessionFactory() {
        return editSessionFactory;
    }
}
