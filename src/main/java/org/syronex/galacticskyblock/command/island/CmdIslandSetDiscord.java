/*
 * Lets a player set or clear the discord text stored on an island. perform first checks the
 * SET_DISCORD island permission. With no argument it clears the value; otherwise it checks length
 * and characters, then stores the text, logs the change and confirms it to the sender.
 * isNotValidLink is the character filter used in that check.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.util.MiscUtil;

public class CmdIslandSetDiscord extends IslandCommand {

    public CmdIslandSetDiscord() {
        removeBuiltInPerms();
        setAliases("setdiscord", "disc", "discord");
        setDesc("Set the discord of your team");
        // Both parameters are optional. When the first is left out, readArg(null) in perform
        // yields null, and perform treats that as a request to remove the discord.
        addParameter(TypeString.get(), "discord", "null");
        addParameter(TypeIsland.get(), "team", "you");
        addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.SETDISCORD));
    }

    @Override
    public void perform() throws MassiveException {
        final String discord = this.readArg(null);
        // The island defaults to the sender's own island, so the permission check below also
        // covers naming another team's island.
        final Island island = this.readArg(this.senderIsland);

        if (!island.hasPerm(this.senderAPlayer, IslandPerm.SET_DISCORD, true)) {
            return;
        }

        if (discord == null) {
            island.setDiscord(null);
            this.msg(LangConf.get().msgSetDiscordRemoved);
            return;
        }

        // Bounds are inclusive: with a minimum of 5 and a maximum of 30, lengths 5 through 30 pass
        // and 4 or 31 are rejected.
        if (discord.length() < Conf.get().minDiscordCharacters || discord.length() > Conf.get().maxDiscordCharacters) {
            this.msg(LangConf.get().msgSetDiscordCharacterLimits, NumberUtil.format(Conf.get().minDiscordCharacters), NumberUtil.format(Conf.get().maxDiscordCharacters));
            return;
        }

        if (this.isNotValidLink(discord)) {
            this.msg(LangConf.get().msgSetDiscordInvalidLink);
            return;
        }

        island.setDiscord(discord);

        // Add log
        IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.senderAPlayer.getName() + " has changed the discord link to " + discord));


        this.msg(LangConf.get().msgSetDiscordUpdated, discord);
    }

    /**
     * Returns true on the first character that is neither in MiscUtil's substance set nor a '/' or
     * '.'. So "a/b.c" is accepted only if 'a', 'b' and 'c' are all in that set. An empty string
     * has no characters to check and returns false.
     */
    private boolean isNotValidLink(final String url) {
        for (final char c : url.toCharArray()) {
            final String s = String.valueOf(c);
            if (!MiscUtil.get().getSubstanceChars().contains(s)) {
                if (s.equalsIgnoreCase("/") || s.equalsIgnoreCase(".")) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }


}
