// Replaces MassiveCore's Mson: an immutable chat message built from parts and sent as its plain text (tooltips and clicks are not shown).
package com.massivecraft.massivecore.mson;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.util.Txt;
import java.util.Collection;

public final class Mson {
    private final String text;

    private Mson(String text) {
        this.text = text;
    }

    public static Mson mson(Object... parts) {
        return new Mson("").add(parts);
    }

    public static Mson parse(String raw, Object... args) {
        return mson(args.length == 0 ? Txt.parse(raw) : Txt.parse(raw, args));
    }

    public Mson add(Object... parts) {
        StringBuilder sb = new StringBuilder(text);
        for (Object part : parts) {
            if (part instanceof Collection<?> list) for (Object o : list) sb.append(o);
            else if (part != null) sb.append(part);
        }
        return new Mson(sb.toString());
    }

    /**
     * Ignores the lines and returns this; MassiveCore's Mson adds them as a hover tooltip.
     */
    public Mson tooltip(Collection<String> lines) {
        return this;
    }

    public Mson tooltipParse(Collection<String> lines) {
        return this;
    }

    /**
     * Ignores it; MassiveCore's runs it when clicked.
     */
    public Mson command(String command) {
        return this;
    }

    public Mson suggest(MassiveCommand cmd, String... args) {
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
