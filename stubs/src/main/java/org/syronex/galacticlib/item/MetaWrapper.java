// Replaces galacticlib's MetaWrapper: the stored display name and lore of a config item.
package org.syronex.galacticlib.item;

import java.util.List;

public class MetaWrapper {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }
}
