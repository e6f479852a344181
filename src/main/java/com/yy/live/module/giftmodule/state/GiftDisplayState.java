/*
 * Carries four display flags (enabled, show, pinned, highlighted). The constructor sets them, and
 * since the fields are private with only getters, they do not change afterwards.
 */
package com.yy.live.module.giftmodule.state;

public class GiftDisplayState {
    private boolean enabled;
    private boolean isShow;
    private boolean pinned;
    private boolean highlighted;

    public GiftDisplayState(boolean enabled, boolean isShow, boolean pinned, boolean highlighted) {
        this.enabled = enabled;
        this.isShow = isShow;
        this.pinned = pinned;
        this.highlighted = highlighted;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getShow() {
        return isShow;
    }

    public boolean getPinned() {
        return pinned;
    }

    public boolean getHighlighted() {
        return highlighted;
    }
}
