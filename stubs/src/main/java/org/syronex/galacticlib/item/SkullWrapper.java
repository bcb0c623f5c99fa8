// Replaces galacticlib's SkullWrapper: the stored skin texture of a config head (kept, not drawn).
package org.syronex.galacticlib.item;

public class SkullWrapper {
    private String texture;

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
