package com.garvato.core.fps;

import android.view.View;

/**
 * Frame-rate measurement keyed by tag; each start is closed by an end with the same tag.
 */
public interface FpsMonitor {

    /**
     * 开始计算frameRate
     * @param tag
     * @param viewGroup
     */
    void startCalFPS(String tag, View viewGroup);

    /**
     * 结束计算frameRate
     * @param tag
     */
    void endCalFPS(String tag);

    /**
     * 控制监测开关
     * @param b 开或者关
     */
    void setSwitch(boolean b);

}
