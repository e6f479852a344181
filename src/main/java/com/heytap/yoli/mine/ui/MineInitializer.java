/*
 * Gives the module an init entry point that does nothing with its context.
 */
package com.heytap.yoli.mine.ui;

import android.content.Context;

/**
 * 不需要初始化
 */
public class MineInitializer {

    public static void init(Context context) {
    }

}
