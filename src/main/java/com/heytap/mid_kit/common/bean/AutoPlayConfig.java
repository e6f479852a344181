/*
 * Process-wide holder of two auto-play flags, created lazily through double-checked locking on the
 * class; the flags are plain fields with no synchronization, and both start false.
 */
package com.heytap.mid_kit.common.bean;

public class AutoPlayConfig {
    public static AutoPlayConfig getInstance() {
        if (instance == null) {
            synchronized (AutoPlayConfig.class) {
                if (instance == null) {
                    instance = new AutoPlayConfig();
                }
            }
        }
        return instance;
    }
    /**
     * Volatile so a thread that sees a non-null instance also sees it fully built.
     */
    private volatile static AutoPlayConfig instance;

    /**
     * Field initializers run before this body, so mIsAutoPlay is still false here and
     * scrollAutoPlay stays false.
     */
    private AutoPlayConfig() {
        scrollAutoPlay = mIsAutoPlay;
    }

    private boolean mIsAutoPlay = false;
    //判断是否是滑动自动播放
    private boolean scrollAutoPlay = false;

    public void setmScrollAutoPlay(boolean scrollAutoPlay) {
        this.scrollAutoPlay = scrollAutoPlay;
    }

    public boolean ismScrollAutoPlay() {
        return scrollAutoPlay;
    }

    public boolean ismIsAutoPlay() {
        return mIsAutoPlay;
    }

    public void setmIsAutoPlay(boolean mIsAutoPlay) {
        this.mIsAutoPlay = mIsAutoPlay;
    }
}
