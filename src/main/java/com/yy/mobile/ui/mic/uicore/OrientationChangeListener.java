package com.yy.mobile.ui.mic.uicore;

/**
 * Told when the screen turns between portrait and landscape.
 */
public interface OrientationChangeListener {

    void onOrientationChanged(boolean isLandscape);
}
