// Replaces MassiveCore's Active: something a MassivePlugin switches on (with itself) and off (with null).
package com.massivecraft.massivecore;

public interface Active {
    boolean isActive();

    void setActive(MassivePlugin plugin);

    MassivePlugin getActivePlugin();
}
