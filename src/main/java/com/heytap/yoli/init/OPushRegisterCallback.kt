/*
 * Push registration callback that stores the register ID on success and asks for registration
 * again on failure. A retry counter kept on AppInitializer.instance persists across attempts and
 * caps how often registration is repeated.
 */
package com.heytap.yoli.init

import android.content.Context
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.mcssdk.PushManager
import com.heytap.mcssdk.callback.PushAdapter
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.yoli.push.PushConfig

/**
 * oPush注册回调
 */
class OPushRegisterCallback(context: Context) : PushAdapter() {
    private val context: Context

    init {
        this.context = context
    }

    override fun onRegister(responseCode: Int, registerID: String) {
        CommonLog.v("launch_init", "registerID:$registerID")
        if (responseCode == 0 && !TextUtils.isEmpty(registerID)) {
            AppPrefs.putPushRegisterId(registerID)
        } else {
            // Failure means a nonzero response code or an empty ID. The counter is checked before
            // it is incremented, so registration is requested again while it is 3 or less, and the
            // callback stops once it exceeds 3.
            if (AppInitializer.instance.oPushRegisterFailRetry > 3) {
                CommonLog.v("launch_init", "have register 3 time, but failed")
                return
            }
            // Passing this callback again routes the next result back into onRegister, which forms
            // the retry loop.
            AppInitializer.instance.oPushRegisterFailRetry++
            PushManager.getInstance().register(context, PushConfig.appKey, PushConfig.appSecret, this)
        }
    }
}
