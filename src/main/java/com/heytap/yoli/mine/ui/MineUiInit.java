/*
 * Provides a static init entry point that takes a Context and does no work.
 */
package com.heytap.yoli.mine.ui;

import android.content.Context;

/**
 * 我的ui模块配置
 */
public class MineUiInit {

    public static void init(Context context) {
    }

}
