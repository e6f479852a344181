/*
 * Holds the live-notice config: a raw "key1" string and a notification flag that is also
 * persisted.
 */
package com.garvato.core.config.model;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.pref.CommonPref;

/**
 * 开播消息通知的配置
 */

@BssConfig(name = "LiveNoticeConfig", rH = "homePage-livenotice")
public class LiveNoticeData {

    @BssValue(rI = "key1")
    public String key1;
    /**
     * 是否开启消息通知
     */
    public boolean enableLocalNotification;

    @BssValue(rI = "enableLocalNotification")
    public void setEnableLocalNotification(int enableLocalNotification) {
        // Only 1 enables it; 0, 2 or -1 all give false.
        this.enableLocalNotification = enableLocalNotification == 1;
        // Each call also saves the flag in CommonPref under "enableLocalNotification".
        CommonPref.getInstance().putBoolean("enableLocalNotification", this.enableLocalNotification);
    }

    @Override
    public String toString() {
        return "LiveNoticeData{" +
                "key1='" + key1 + '\'' +
                ", enableLocalNotification=" + enableLocalNotification +
                '}';
    }
}
