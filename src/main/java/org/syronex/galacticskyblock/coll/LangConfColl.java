/*
 * Singleton configuration collection of LangConf, stored as "galacticskyblock_lang". The private
 * constructor makes get() the only way to reach it.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.LangConf;

public class LangConfColl extends ConfigurationColl<LangConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final LangConfColl i = new LangConfColl();

    public static LangConfColl get() {
        return i;
    }

    private LangConfColl() {
        super("galacticskyblock_lang", LangConf.class);
    }

}
