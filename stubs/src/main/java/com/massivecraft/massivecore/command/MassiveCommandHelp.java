// Replaces MassiveCore's help command: the automatic first child listing the parent's children visible to the sender.
package com.massivecraft.massivecore.command;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;
import java.util.ArrayList;
import java.util.List;

public class MassiveCommandHelp extends MassiveCommand {
    public MassiveCommandHelp() {
        setAliases("help");
        setDesc("see this command's help");
        addParameter(Parameter.getPage());
    }

    @Override
    public void perform() throws MassiveException {
        int page = readArg();
        List<String> lines = new ArrayList<>();
        for (MassiveCommand child : parent.getChildren()) {
            if (child != this && child.isVisibleTo(sender)) lines.add(child.getTemplate() + " §e" + child.getDesc());
        }
        new Pager<String>(this, "Help for command \"" + parent.getAliases().get(0) + "\"", page, lines, (line, index) -> Mson.mson(line)).message();
    }
}
