/*
 * Holds seven final values (a url, a name, a message, enabled and visible flags, a long timestamp
 * and a from string) plus one mutable selected flag. Only selected can change after construction,
 * either through setSelected or by writing the public field directly.
 */
package com.yy.mobile.plugin.main.model;

public final class ShareRequest2 {
    private final String mUrl;
    private final String name;
    private final String message;
    private final boolean enabled;
    private final boolean visible;
    private final long timestamp;
    private final String mFrom;
    /**
     * Starts false on every new instance; since the field is public it can be changed without
     * setSelected, and getSelected reads the same field, so both routes agree.
     */
    public boolean selected = false;

    public ShareRequest2(String mUrl, String name, String message, boolean enabled, boolean visible, long timestamp, String mFrom) {
        this.mUrl = mUrl;
        this.name = name;
        this.message = message;
        this.enabled = enabled;
        this.visible = visible;
        this.timestamp = timestamp;
        this.mFrom = mFrom;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getVisible() {
        return visible;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFrom() {
        return mFrom;
    }
}
