package com.duowan.mobile.basemedia.watchlive.template.generate;

import androidx.annotation.IdRes;

/**
 * Where a template's component goes in one container config: its init level and the view id it
 * is placed in.
 */
public class ComponentViewConfig {
    private final int level;
    @IdRes
    private final int viewId;

    public ComponentViewConfig(int level, @IdRes int viewId) {
        this.level = level;
        this.viewId = viewId;
    }

    public int getLevel() {
        return level;
    }

    public int getViewId() {
        return viewId;
    }
}
