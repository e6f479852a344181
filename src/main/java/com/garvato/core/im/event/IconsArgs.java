/*
 * Holds a boxed Long uid, which the type lets be null, and a map of string keys to string icon
 * values, both stored by reference.
 */
package com.garvato.core.im.event;

import java.util.Map;

/**
 * 图标
 *
 */

public final class IconsArgs {
    private final Long uid;
    private final Map<String, String> icons;

    public IconsArgs(Long uid, Map<String, String> icons) {
        this.uid = uid;
        this.icons = icons;
    }

    public Long getUid() {
        return uid;
    }

    public Map<String, String> getIcons() {
        return icons;
    }
}
