package com.heytap.browser.player.kit.util;

import android.content.Context;
import android.widget.Toast;

/**
 * toast 工具类
 */
public class ToastUtils {

    /**
     * 展示toast
     * @param context
     * @param text
     * @param isLong 是否长时间展示
     */
    public static void show(Context context, String text, boolean isLong) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
