// Replaces MassiveCore's MassiveException: a checked exception carrying messages for the command sender.
package com.massivecraft.massivecore;

import com.massivecraft.massivecore.util.Txt;
import java.util.ArrayList;
import java.util.List;

public class MassiveException extends Exception {
    private final List<Object> messages = new ArrayList<>();

    public List<Object> getMessages() {
        return messages;
    }

    public MassiveException addMsg(String msg, Object... args) {
        messages.add(args.length == 0 ? Txt.parse(msg) : Txt.parse(msg, args));
        return this;
    }

    @Override
    public String getMessage() {
        return Txt.implode(messages, "\n");
    }
}
