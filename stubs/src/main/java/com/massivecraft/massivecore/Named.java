// Replaces MassiveCore's Named: anything with a display name.
package com.massivecraft.massivecore;

public interface Named {
    String getName();
}
