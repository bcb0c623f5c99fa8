/*
 * Exposes the command argument type for APlayer entities by returning the type that the APlayer
 * collection builds itself.
 */
package org.syronex.galacticskyblock.command.type;

import com.massivecraft.massivecore.command.type.Type;

import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.entity.APlayer;

public class TypeAPlayer {


    // -------------------------------------------- //
    // IMPLEMENTATION
    // -------------------------------------------- //

    public static Type<APlayer> get() {
        return APlayerColl.get().getTypeEntity();
    }
}
