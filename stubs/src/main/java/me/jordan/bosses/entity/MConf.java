// Stand-in for the Bosses plug-in's me.jordan.bosses.entity.MConf: the configured bosses (none).
package me.jordan.bosses.entity;

import java.util.ArrayList;
import java.util.List;

public class MConf {
    private static final MConf i = new MConf();

    public static MConf get() {
        return i;
    }

    public List<Bosses> bosses = new ArrayList<>();
}
