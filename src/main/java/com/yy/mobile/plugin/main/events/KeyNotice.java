package com.yy.mobile.plugin.main.events;

public final class KeyNotice {
    private final String mKey;

    /**
     * Same shape as ShowTaskFinishTipsEvent, but the two types are not interchangeable.
     */
    public KeyNotice(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
