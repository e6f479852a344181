/*
 * Callback for a finished play round, carrying video type and login state.
 */
package com.heytap.mid_kit.common.awards;

public interface CircleFinishListener {
    void onCircleFinish(int videoType, boolean isLogin);
}
