/*
 * Matches players whose role is the one fixed when the predicate was built; the static get factory
 * is the only way to build one, since the Lombok constructor is private.
 */
package org.syronex.galacticskyblock.predicate;

import com.massivecraft.massivecore.predicate.Predicate;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.object.Rel;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
public class PredicateAPlayerRole implements Predicate<APlayer>
{
    private final Rel role;

    public static PredicateAPlayerRole get(Rel role)
    {
        return new PredicateAPlayerRole(role);
    }

    @Override
    public boolean apply(APlayer aPlayer)
    {
        if (aPlayer == null) return false;
        // Roles are compared by reference with ==, not equals, and a null player never matches.
        if (aPlayer.getRole() == this.role) return true;
        return false;
    }
}
