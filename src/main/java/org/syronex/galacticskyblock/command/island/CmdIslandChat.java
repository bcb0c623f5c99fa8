/*
 * Switches the sender to the chat mode after their current one and confirms the new mode to them.
 */
package org.syronex.galacticskyblock.command.island;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.ChatMode;

public class CmdIslandChat extends IslandCommand{
	
	public CmdIslandChat() {
		this.setDesc("Toggle chat mode between team/public chat.");
		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() {
		ChatMode currentChatMode = senderAPlayer.getChatMode();
		ChatMode nextChatMode = currentChatMode.getNext();		
		senderAPlayer.setChatMode(nextChatMode);
		// Reports the mode just set, not the previous one.
		senderAPlayer.msg(LangConf.get().msgIslandChatToggled, nextChatMode.toString());
	}

}
