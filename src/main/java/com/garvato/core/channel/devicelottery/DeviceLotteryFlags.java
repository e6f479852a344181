/*
 * Static string copies of the three reply flags, null until first stored.
 */
package com.garvato.core.channel.devicelottery;

public class DeviceLotteryFlags {
    //由设备标志查询的回包设置
    public static String deviceFlag;
    public static String actFlag;
    public static String loginFlag;
}
