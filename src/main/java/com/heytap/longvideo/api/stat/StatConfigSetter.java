/*
 * Contract for receiving the listener that stat events are sent to.
 */
package com.heytap.longvideo.api.stat;

public interface StatConfigSetter {
    /**
     * 设置统计回调
     */
    void setStatConfig(StatEventListener statEventListener);
}
