/*
 * Holds preference key strings for the wall-thump gift promotion: whether it was bought, how often
 * and when its give dialog was shown and closed, how often the buy dialog was closed, and whether
 * the user has spoken on the public screen.
 */
package com.yy.live.module.giftmodule;

public class WallThumpPrefKeys {

    public final static String wallThumpBoughtKey           = "HAS_BUY_WALL_THUMP_GIFT";      // 是否购买过投篮神器

    // 赠送投篮神器对话框显示次数
    public final static String wallThumpDialogShowCountKey = "WALL_THUMP_DIALOG_SHOW_COUNT";

    // 赠送投篮神器对话框最后一次关闭时间
    public final static String wallThumpDialogLastCloseDateKey = "WALL_THUMP_DIALOG_LAST_CLOSE_DATA";
    // 赠送投篮神器对话框最后一次显示时间
    public final static String wallThumpDialogLastShowDateKey = "WALL_THUMP_DIALOG_LAST_SHOW_DATA";

    // 投篮神器礼物购买对话框关闭次数
    public final static String  buyWallThumpDialogCloseCountKey     = "BUY_WALL_THUMP_GIFT_DIALOG_CLOSE_COUNT";

    // 用户第一次在公屏讲话
    public final static String firstSpeakPublicScreenKey = "FIRST_SPEAK_IN_PUBLIC_SCREEN";
}
