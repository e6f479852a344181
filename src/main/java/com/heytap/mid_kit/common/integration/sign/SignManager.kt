/*
 * Loads the user's sign-in info from the credit SDK and delivers it to a MutableLiveData supplied
 * by the caller. The work runs in a GlobalScope coroutine, so the call returns at once and the
 * result arrives later through the SDK callback. Both callbacks post a SignInfo, so observers
 * receive a value on success and on failure.
 */
package com.heytap.mid_kit.common.integration.sign

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.PermissionUtils
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mid_kit.common.integration.task.SignInfo
import com.heytap.uccreditlib.CreditCallback
import com.heytap.uccreditlib.UCCreditAgent
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.support.ImeiHelper
import com.heytap.yoli.utils.JsonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object SignManager {

    private const val TAG = "Integration-SignManager"

    @JvmStatic
    fun loadSignInfo(liveData: MutableLiveData<SignInfo>) {
        val appContext = AppContextHolder.getInstance().appContext
        GlobalScope.launch {
            val token = AccountAgent.getToken(appContext, appContext.packageName)
            var imei: String? = null
            // The device identifier is read only when READ_PHONE_STATE is granted; otherwise null
            // is passed to the SDK.
            val hasPhoneStatePermission = PermissionUtils.checkPermission(appContext, Manifest.permission.READ_PHONE_STATE)
            if (hasPhoneStatePermission) {
                imei = ImeiHelper.getImei(appContext)
            }

            // Login state is captured once, before the request, and reused in both callbacks, so
            // the posted value reflects the state at request time.
            val isLogin = LoginManagerDelegate.getInstance().isLoggedIn
            UCCreditAgent.getSignInfo(
                appContext,
                token,
                imei,
                object : CreditCallback {
                    override fun onSuccess(p0: Int, p1: String) {
                        CommonLog.i(TAG, "onSuccess.p0:$p0,p1:$p1")
                        // The success payload is JSON, and the fields "amount" and "todayStatus"
                        // are read from it.
                        val jsonObject = JSONObject(p1)
                        val amount = JsonUtils.getLong(jsonObject, "amount")
                        val todayStatus = JsonUtils.getBoolean(jsonObject, "todayStatus")
                        // postValue is used because it may be called off the main thread, unlike
                        // setValue.
                        liveData.postValue(SignInfo(amount, todayStatus, isLogin))
                    }

                    override fun onFailed(p0: Int, p1: String?) {
                        CommonLog.i(TAG, "onFailed.p0:$p0,p1:$p1")
                        // On failure observers get a zero amount and a not-signed-today flag
                        // rather than no value at all.
                        liveData.postValue(SignInfo(0, false, isLogin))
                    }
                })
        }
    }
}
