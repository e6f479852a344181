/*
 * Callback that receives the typed password once input is complete.
 */
package com.heytap.live.youth_mode.view;

/**
 * Description: 输入完成的通知
 */
public interface InputCompletedListener {
    void onInputCompleted(String pwd);
}
