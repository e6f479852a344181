/*
 * Declares a callback that takes an Activity result's request code, result code and data.
 */
package com.heytap.mid_kit.common.itemadapter.a;

import android.content.Intent;

public interface ActivityResultListener {
    /**
     * 处理 Activity 返回结果
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
