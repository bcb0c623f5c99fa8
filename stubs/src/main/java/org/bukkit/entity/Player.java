// Stand-in for Bukkit's org.bukkit.entity.Player (host API): only the members the plug-in and the stand-ins call.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getDisplayName();
    void setDisplayName(String name);
    boolean performCommand(String command);
    void chat(String message);
    void kickPlayer(String message);
    boolean isSneaking();
    boolean isFlying();
    void setFlying(boolean value);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    int getFoodLevel();
    void setFoodLevel(int value);
    float getSaturation();
    void setSaturation(float value);
    int getLevel();
    void setLevel(int level);
    float getExp();
    void setExp(float exp);
    int getTotalExperience();
    void setTotalExperience(int exp);
    void giveExp(int amount);
    int getExpToLevel();
    int getStatistic(Statistic statistic);
    void updateInventory();
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playEffect(Location location, Effect effect, int data);
    boolean canSee(Player player);
}
