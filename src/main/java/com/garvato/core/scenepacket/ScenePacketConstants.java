/*
 * Holds three groups of values: string keys for configuration maps, int scene packet type values 1
 * and 3 to 6, and the string values and URL suffix used with them. The key fields are not final,
 * so they can be reassigned at runtime; the type values cannot.
 */
package com.garvato.core.scenepacket;

/**
 * 场景红包常量定义类
 */
public class ScenePacketConstants {

    //配置key
    public static String animeUrlKey = "animeURL";
    public static String animeShowTimeKey = "animeShowTime";
    public static String autoPopupKey = "autopopup";
    public static String packetWaitTimeKey = "packetWaitTime";
    public static String sceneGiftWebDialogAutoShowKey = "SceneGiftWebDilaogAutoShow";
    public static String closedLoopKey = "closedLoop";
    public static String animaDelayTimeKey = "animaDelayTime";
    public static String recordLastGiftTypeKey = "RecordLastGiftType";

    //场景红包类型key
    public static final int sceneTypeOneAlt = 1;
    public static final int sceneTypeThree = 3;
    public static final int sceneTypeFour = 4;
    public static final int sceneTypeFive = 5;
    public static final int sceneTypeSix = 6;

    //自动打开网页参数
    public static final String autoPopupUrlSuffix = "&autopopup=1";

    public static final String valueOne = "1";
    public static final String valueTwo = "2";

    public static String magicPacketPloyKey = "magicPacketPloy";
    public static final String thirdKey = "key3";


    /**
     * Holds the same value, 1, as sceneTypeOneAlt, so a type of 1 equals either constant.
     */
    public static final int sceneTypeOne = 1;
}
