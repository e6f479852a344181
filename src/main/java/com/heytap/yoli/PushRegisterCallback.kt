/*
 * Handles the push registration result: a zero result code with a non-empty ID is saved to
 * AppSettings, and any other result registers again with this same callback. Retries count through
 * ProcessInitializer.registerRetryCount, which initPush resets.
 */
package com.heytap.yoli

import android.content.Context
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.mcssdk.PushManager
import com.heytap.mcssdk.callback.PushAdapter
import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.yoli.push.PushConfig

class PushRegisterCallback(private val context: Context) : PushAdapter() {
    override fun onRegister(resultCode: Int, registerID: String) {
        CommonLog.v("ProcessInitialSupplier", "registerID:$registerID")
        if (resultCode == 0 && !TextUtils.isEmpty(registerID)) {
            AppSettings.setRegisterId(registerID)
        } else {
            // With the counter starting at 0, failures at counts 0 through 3 each retry, so up to
            // four re-registrations follow the first attempt before this branch stops.
            if (ProcessInitializer.registerRetryCount > 3) {
                CommonLog.v("ProcessInitialSupplier", "have register 3 time, but failed")
                return
            }
            // 重新请求
            ProcessInitializer.registerRetryCount++
            PushManager.getInstance().register(
                context,
                PushConfig.appKey,
                PushConfig.appSecret,
                this
            )
        }
    }
}
