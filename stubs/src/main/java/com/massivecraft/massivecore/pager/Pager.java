// Replaces MassiveCore's Pager: sends one page of items (8 a page) under a title line "title page/pages".
package com.massivecraft.massivecore.pager;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.Txt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.command.CommandSender;

public class Pager<T> {
    public static final int HEIGHT = 8;

    private final CommandSender sender;
    private final String title;
    private final int page;
    private List<T> items = new ArrayList<>();
    private Msonifier<T> msonifier;
    private Stringifier<T> stringifier;

    public Pager(MassiveCommand command, String title, Integer page, Collection<? extends T> items, Msonifier<T> msonifier) {
        this(command, title, page);
        this.msonifier = msonifier;
        setItems(items);
    }

    public Pager(MassiveCommand command, String title, Integer page, Stringifier<T> stringifier) {
        this(command, title, page);
        this.stringifier = stringifier;
    }

    private Pager(MassiveCommand command, String title, Integer page) {
        // The sender is taken now: message() may run later, from another task.
        this.sender = command.sender;
        this.title = title;
        this.page = page == null ? 1 : page;
    }

    public Pager<T> setItems(Collection<? extends T> items) {
        this.items = new ArrayList<>(items);
        return this;
    }

    public int getPageCount() {
        return (items.size() + HEIGHT - 1) / HEIGHT;
    }

    public List<Object> get() {
        List<Object> ret = new ArrayList<>();
        int count = getPageCount();
        if (count == 0) {
            ret.add(Txt.parse("<i>Sorry, no pages available."));
            return ret;
        }
        if (page < 1 || page > count) {
            ret.add(Txt.parse("<b>Invalid page, must be between 1 and %d.", count));
            return ret;
        }
        ret.add(Txt.titleize(title + " " + page + "/" + count));
        for (int i = (page - 1) * HEIGHT; i < Math.min(items.size(), page * HEIGHT); i++) {
            ret.add(msonifier != null ? msonifier.toMson(items.get(i), i) : stringifier.toString(items.get(i), i));
        }
        return ret;
    }

    public void message() {
        MixinMessage.get().messageOne(sender, get());
    }
}
