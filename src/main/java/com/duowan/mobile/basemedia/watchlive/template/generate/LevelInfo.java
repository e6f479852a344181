package com.duowan.mobile.basemedia.watchlive.template.generate;

/**
 * The init level and the view resource id of a component in one container.
 */
public class LevelInfo {
    private final int level;
    private final int resourceId;

    public LevelInfo(int level, int resourceId) {
        this.level = level;
        this.resourceId = resourceId;
    }

    public int getLevel() {
        return level;
    }

    public int getResourceId() {
        return resourceId;
    }
}
