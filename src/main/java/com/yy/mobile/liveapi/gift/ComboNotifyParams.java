/*
 * Combo notify-all data; every new instance starts with the channel-notify entry in its extend map
 * set to "true".
 */
package com.yy.mobile.liveapi.gift;

public class ComboNotifyParams extends GiftParamsBase {
    private final static String IS_CHANNEL_NOTIFY = "IS_CHANNELNOTIFY";


    public static final String BC_TYPE= "BCTYPE";
    /**
     * 通知类型
     */
    public int notifyType;

    public int notifyLevel;

    public ComboNotifyParams() {
        extend.put(IS_CHANNEL_NOTIFY, "true");
    }


}
