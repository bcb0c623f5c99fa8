/*
 * Records one change in a player's island membership: the island's name and id, a timestamp, and a
 * status string that getReason returns.
 */
package org.syronex.galacticskyblock.entity.wrapper;

public class PlayerIslandHistory 
{
	// Fields
	private String islandName;
	private String islandID;
	private long timeOfStatus;
	private String leftOrJoin;

	public PlayerIslandHistory(String islandName, String islandID, long timeOfStatus, String leftOrJoin)
	{
		this.islandName = islandName;
		this.islandID = islandID;
		this.timeOfStatus = timeOfStatus;
		this.leftOrJoin = leftOrJoin;
	}
	
    public String getIslandName(){
        return islandName;
    }
    public String getIslandID(){
        return islandID;
    }
    public long getTimeOfStatus(){
        return timeOfStatus;
    }
    public String getReason(){
        return leftOrJoin;
    }
}
