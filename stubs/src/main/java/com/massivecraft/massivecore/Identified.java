// Replaces MassiveCore's Identified: anything with a String id (e.g. a permission enum).
package com.massivecraft.massivecore;

public interface Identified {
    String getId();
}
