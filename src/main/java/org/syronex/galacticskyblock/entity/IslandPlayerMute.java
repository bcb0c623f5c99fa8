/*
 * Holds three values that the constructor sets and that only getters read, with no setters: a
 * player id, an actor id and a long time.
 */
package org.syronex.galacticskyblock.entity;

public class IslandPlayerMute
{
    private String playerId;
    private String actorId;
    private long time;

    public IslandPlayerMute(String playerId, String actorId, long time)
    {
        this.playerId = playerId;
        this.actorId = actorId;
        this.time = time;
    }

    public String getPlayerId()
    {
        return playerId;
    }

    public String getActorId()
    {
        return actorId;
    }

    public long getTime()
    {
        return time;
    }

}
