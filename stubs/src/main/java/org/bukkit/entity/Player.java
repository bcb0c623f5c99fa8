// Stand-in for Bukkit's org.bukkit.entity.Player (host API): only the members the plug-in and the stand-ins call.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getDisplayName();
    boolean performCommand(String command);
    void chat(String message);
    void setFlying(boolean value);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    int getFoodLevel();
    void setFoodLevel(int value);
    void setSaturation(float value);
    int getLevel();
    void setLevel(int level);
    float getExp();
    void setExp(float exp);
    void setTotalExperience(int exp);
    int getExpToLevel();
    int getStatistic(Statistic statistic);
    void updateInventory();
    void playEffect(Location location, Effect effect, int data);
    boolean canSee(Player player);
}
