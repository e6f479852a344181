/*
 * Holds app-wide auto play flags in a lazily created singleton: a global value and an override
 * that callers set separately.
 */
package com.heytap.mid_kit.common.bean;

public class AutoPlaySettings {

    private static AutoPlaySettings instance;
    private boolean mIsAutoPlay = false;
    /**
     * Auto play value overriding the global setting, initialised from it
     */
    private boolean mIsAutoPlayOverride = false;

    private AutoPlaySettings() {
        // mIsAutoPlay is still false here, so the override always starts false, and later
        // setAutoPlay calls never change it.
        mIsAutoPlayOverride = mIsAutoPlay;
    }


    public static AutoPlaySettings getInstance() {
        // The second null check inside the lock stops two racing threads from each building an
        // instance.
        if (null == instance) {
            synchronized (AutoPlaySettings.class) {
                if (null == instance) {
                    instance = new AutoPlaySettings();
                }
            }
        }
        return instance;
    }

    public void setAutoPlayOverride(boolean isOverrideAutoPlay){
        mIsAutoPlayOverride = isOverrideAutoPlay;
    }
    public boolean getAutoPlayOverride(){
        return mIsAutoPlayOverride;
    }

    public boolean isAutoPlay() {
        return mIsAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        mIsAutoPlay = autoPlay;
    }
}
