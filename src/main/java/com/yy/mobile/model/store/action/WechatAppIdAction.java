/*
 * Immutable carrier of an app id string consumed by WechatAppIdReducer. The reducer ignores it
 * when it matches the stored id, ignoring case.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

public class WechatAppIdAction implements Action2 {
    private static final String TAG = "HostState_WechatAppIdAction";

    private final String wechatAppId;

    public WechatAppIdAction(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    /**
     * Null is returned unchanged after a debug log.
     */
    public String getWechatAppId() {
        if (wechatAppId == null) {
            Log.d(TAG, "getWechatAppId will return null.");
        }
        return wechatAppId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_WechatAppIdAction";
    }
}
