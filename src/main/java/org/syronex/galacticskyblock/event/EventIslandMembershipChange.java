/*
 * Carries a membership change as a MassiveCore event: the sender who started it, the player
 * affected, the target island and the reason. The async flag is passed up so the event can be
 * fired from a thread other than the server thread.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;

/**
 * Fired before a player's island membership changes; cancelling it stops the change.
 */
public class EventIslandMembershipChange extends EventIslandAbstract {

    /**
     * Bukkit finds listeners through the static getHandlerList, so it must return the same list as
     * getHandlers.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();

    /**
     * The sender can be someone other than the player whose membership changes.
     */
    private final CommandSender sender;
    private final APlayer aPlayer;
    private final Island island;
    private final MembershipChangeReason reason;

    public EventIslandMembershipChange(CommandSender sender, APlayer aPlayer, Island island, MembershipChangeReason reason, boolean async) {
        super(async);
        this.sender = sender;
        this.aPlayer = aPlayer;
        this.island = island;
        this.reason = reason;
    }

    public CommandSender getSender() {
        return sender;
    }

    public APlayer getAPlayer() {
        return aPlayer;
    }

    public Island getIsland() {
        return island;
    }

    public MembershipChangeReason getReason() {
        return reason;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    /**
     * Why the membership changes.
     */
    public enum MembershipChangeReason {
        /**
         * JOIN is the only reason so far.
         */
        JOIN
    }

}
