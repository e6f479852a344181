package com.garvato.core.forebackground;

/**
 * 前后台切换逻辑接口<br>
 *
 */
public interface BackgroundSwitcher {

    /**
     * 从后台到前台
     */
    public void changeToForeground();

    /**
     * Switches to background. SdkBackgroundCoreImpl calls it when an AppToBackgroundEvent arrives.
     */
    public void changeToBackground();

}
