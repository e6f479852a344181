/*
 * Sends youth-mode analytics events through ModelStat, all under category 10005: one when the
 * anti-addiction dialog is shown, and one for each password verification with its result and mode
 * type.
 */
package com.heytap.yoli.youth_mode.viewModel;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * 青少年模式的埋点：
 不要乱用埋点的方法了。
 */
public class YouthModeStats {
    //防沉迷模式的大类。
    private static final String category = "10005";

    //弹窗
    public static void showPreventDrownDialog(Context context) {
        ModelStat.newStat(context)
                .statId("20180104")
                .category(category)
                .with("type" , "teenMode")
                .fire();
    }

    //弹窗验证密码
    public static void verifyYouthPwd(Context context, boolean isCorrect, String modeType) {
        // The result is sent as "1" or "0", and the type takes a ModeType value.
        ModelStat.newStat(context)
                .statId("20180105")
                .category(category)
                .with("result" , isCorrect ? "1" : "0")
                .with("type" , modeType)
                .fire();
    }

    /**
     * Values for the type field of verifyYouthPwd.
     */
    public interface ModeType {
        //青少年模式开启
        String MODE_OPEN = "teenModeOpen";
        //青少年模式关闭
        String MODE_CLOSE = "teenModeClose";
        //防沉迷弹窗验证密码
        String MODE_POP = "teenModePop";
    }
}
