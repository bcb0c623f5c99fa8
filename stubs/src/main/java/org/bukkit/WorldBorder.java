// Stand-in for Bukkit's org.bukkit.WorldBorder (host API): a world's border, recorded only.
package org.bukkit;

public interface WorldBorder {
    Location getCenter();
    void setCenter(double x, double z);
    void setCenter(Location location);
    double getSize();
    void setSize(double size);
    void setSize(double size, long seconds);
    int getWarningDistance();
    void setWarningDistance(int distance);
    void reset();
}
