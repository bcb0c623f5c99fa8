// Stand-in for the Bosses plug-in's me.jordan.bosses.entity.Bosses: one configured boss.
package me.jordan.bosses.entity;

public class Bosses {
    private String bossName;

    public String getBossName() {
        return bossName;
    }
}
