/*
 * Fills an island's team inventory with one player-head item per member, walking the ranks from
 * MEMBER upward in reverse declaration order so each rank's members sit together. A head's lore
 * gets promote, demote and kick lines only when the viewer may manage that member and holds the
 * matching island permission. Clicking a manageable head maps shift, left and right clicks to
 * kick, promote and demote. The handler checks permissions and the target's island again at click
 * time, applies the change directly or through an island command, and then opens a fresh copy of
 * this GUI so the list shows the new roles.
 */
package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

/**
 * This class is responsible for creating the island team gui
 */
public class IslandTeamGui extends RefreshGui
{
    // -------------------------------------------- //
    // CONSTRUCTOR
    // -------------------------------------------- //

    private final Island island;

    /**
     * The team layout comes from InventoryConf; the island is kept for refresh and for every click
     * handler, which all read it when they run.
     */
    public IslandTeamGui(Player player, Island island)
    {
        super(player, InventoryConf.get().teamGui);
        this.island = island;
    }

    // -------------------------------------------- //
    // IMPLEMENTATION
    // -------------------------------------------- //

    @Override
    public long getRefreshTicks()
    {
        return 0;
    }

    @Override
    public void refresh()
    {
        // The viewer's permissions and override flag are read once here. They decide which lore
        // lines and click handlers each head gets, so a change in rights only shows after the GUI
        // is rebuilt.
        APlayer aPlayer = APlayer.get(this.player);

        boolean hasPromote = this.island.hasPerm(aPlayer, IslandPerm.PROMOTE);
        boolean hasDemote = this.island.hasPerm(aPlayer, IslandPerm.DEMOTE);
        boolean hasKick = this.island.hasPerm(aPlayer, IslandPerm.KICK);

        boolean overriding = aPlayer.isOverriding();

        // Keeps only ranks that are at least MEMBER, leaving out every role ranked below it.
        List<Rel> rels = Arrays.stream(Rel.values())
                .filter(rel -> rel.isAtLeast(Rel.MEMBER))
                .collect(Collectors.toList());

        // Reverses declaration order; members are then placed rank by rank in that order, each
        // taking the first free slot.
        Collections.reverse(rels);

        rels.forEach(
                rel -> this.island.getAPlayersWhereRole(rel).forEach(
                        islandMember -> {

                            // Heads fill slots in order, so a member's slot depends on how many
                            // heads were placed before it.
                            int slot = this.inventory.firstEmpty();

                            // Online members show "now" as last online; others show a relative
                            // time built from their last-played timestamp.
                            ItemStack itemStack = Conf.get().teamPlayerSkull.toItemStack(
                                    "{relColor}", rel.getColor().toString(),
                                    "{player}", islandMember.getName(),
                                    "{lastOnline}", islandMember.isOnline() ? "now" : Txt.getTimeDeltaDescriptionRelNow(islandMember.getLastPlayed()),
                                    "{rel}", rel.getName());

                            SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();

                            List<String> lore = skullMeta.getLore();
                            List<String> newLore = new ArrayList<>();

                            // whether we can manage this player
                            boolean canManagePlayer = overriding || (!islandMember.equals(aPlayer) && islandMember.getRole().isLessThan(aPlayer.getRole()));

                            // A viewer who is overriding can manage anyone, themselves included;
                            // otherwise the target must be someone else with a strictly lower
                            // role. Neighbouring ranks come from position plus or minus one, and
                            // either is null when no rank has that position.
                            Rel nextRel = Rel.getByPosition(rel.getPosition() + 1);
                            Rel prevRel = Rel.getByPosition(rel.getPosition() - 1);

                            // Demoting into OUTSIDER or ALT is not offered, so a rank whose lower
                            // neighbour is one of those gets no demote target; removal is done by
                            // kicking instead.
                            if (prevRel == Rel.OUTSIDER || prevRel == Rel.ALT) prevRel = null;

                            for (String s : lore) {

                                // The single {commandLines} lore line is swapped for zero to three
                                // action lines, and it vanishes entirely when the viewer cannot
                                // manage this member; every other line is copied as is.
                                if (s.contains("{commandLines}")) {

                                    if (canManagePlayer) {
                                        if (nextRel != null && hasPromote)
                                            newLore.add(TxtUtil.parseAndReplace(Conf.get().promoteLine, "{nextRelColor}", nextRel.getColor().toString(), "{nextRel}", nextRel.getName()));
                                        if (prevRel != null && hasDemote)
                                            newLore.add(TxtUtil.parseAndReplace(Conf.get().demoteLine, "{prevRelColor}", prevRel.getColor().toString(), "{prevRel}", prevRel.getName()));
                                        if (hasKick)
                                            newLore.add(TxtUtil.parse(Conf.get().kickLine));
                                    }

                                } else {
                                    newLore.add(s);
                                }
                            }

                            // Setting the owner makes the head show this member's skin; the meta
                            // must be written back to the item for the changes to take effect.
                            skullMeta.setLore(TxtUtil.parse(newLore));
                            skullMeta.setOwner(islandMember.getName());
                            itemStack.setItemMeta(skullMeta);

                            this.inventory.setItem(slot, itemStack);

                            // Only manageable heads become clickable; the rest are display only.
                            // prevRel is copied to a final local because it was reassigned above
                            // and the lambda needs an effectively final value.
                            if (canManagePlayer) {
                                final Rel finalPrevRel = prevRel;
                                this.setClickable(slot, click -> {

                                    final Player viewer = this.player;

                                    boolean isPromote = false;
                                    boolean isDemote = false;
                                    boolean isKick = false;

                                    Rel newRank = null;

                                    // Shift is tested first, so a shift-left or shift-right click
                                    // always means kick. A plain left or right click with no rank
                                    // in that direction leaves newRank null and the click ends
                                    // below.
                                    if (click.isShiftClick()) {
                                        newRank = Rel.OUTSIDER;
                                        isKick = true;
                                    } else if (click.isLeftClick() && nextRel != null) {
                                        newRank = nextRel;
                                        isPromote = true;
                                    } else if (click.isRightClick() && finalPrevRel != null) {
                                        newRank = finalPrevRel;
                                        isDemote = true;
                                    }

                                    // If the member has left or moved off this island since the
                                    // GUI was built, the click does nothing but reopen a fresh
                                    // view.
                                    if (!islandMember.getIsland().equals(this.island)) {
                                        new IslandTeamGui(viewer, this.island).open();
                                        return;
                                    }

                                    if (newRank == null)
                                        return;

                                    Rel oldRel = islandMember.getRole();

                                    // Permissions are checked again at click time with the extra
                                    // true flag, so rights lost since the GUI was built stop the
                                    // action.
                                    if (isPromote && !this.island.hasPerm(aPlayer, IslandPerm.PROMOTE, true))
                                        return;
                                    if (isDemote && !this.island.hasPerm(aPlayer, IslandPerm.DEMOTE, true))
                                        return;
                                    if (isKick && !this.island.hasPerm(aPlayer, IslandPerm.KICK, true))
                                        return;

                                    // The leader and alts cannot be changed here, whatever the
                                    // click; the viewer gets a message instead.
                                    if (oldRel == Rel.LEADER) {
                                        MixinMessage.get().msgOne(viewer, LangConf.get().msgTeamCannotDemoteLeader);
                                        return;
                                    }

                                    if (oldRel == Rel.ALT) {
                                        MixinMessage.get().msgOne(viewer, LangConf.get().msgTeamCannotChangeAltRel);
                                        return;
                                    }

                                    // Kicks and promotion to LEADER go through the island
                                    // commands, so those commands' own checks and effects apply;
                                    // the GUI is reopened right after dispatching.
                                    if (newRank == Rel.OUTSIDER) {
                                        viewer.performCommand("is kick " + islandMember.getName());
                                        new IslandTeamGui(viewer, this.island).open();
                                        return;
                                    }

                                    if (newRank == Rel.LEADER) {
                                        viewer.performCommand("is leader " + islandMember.getName());
                                        new IslandTeamGui(viewer, this.island).open();
                                        return;
                                    }

                                    // The role may already equal the target if it changed since
                                    // the GUI was built; then nothing happens.
                                    if (newRank == islandMember.getRole()) return;

                                    // Example: a MEMBER left-clicked gets nextRel one position
                                    // higher, and because MEMBER is less than it the word is
                                    // "promoted"; a right click to a lower rank gives "demoted".
                                    String change = oldRel.isLessThan(newRank) ? "promoted" : "demoted";

                                    // The role is set directly, then the island is messaged and a
                                    // timestamped log entry is stored before the view is rebuilt.
                                    islandMember.setRole(newRank);
                                    this.island.msg(LangConf.get().msgTeamAction, aPlayer.getName(), change, islandMember.getName(), newRank.getName());
                                    IslandLogsDatabase.get().addLog(this.island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
                                            aPlayer.getName() + " " + change + " " + islandMember.getName() + " to " + newRank.getName()));

                                    new IslandTeamGui(viewer, this.island).open();
                                });
                            }
                        }
                )
        );
    }
}
