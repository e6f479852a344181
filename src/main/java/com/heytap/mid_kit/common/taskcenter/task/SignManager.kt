/*
 * Fetches sign-in info from the credit service and posts it into the caller's LiveData. A
 * background coroutine gathers a token, an IMEI when permitted and the local login state, then
 * calls UCCreditAgent. Both callbacks post a SignInfo, so observers hear of failures too.
 */
package com.heytap.mid_kit.common.taskcenter.task

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.PermissionUtils
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.taskcenter.awards.model.SignInfo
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
    private const val TAG = "SignManager"

    /**
     * 从服务端获取签到信息（积分、今日是否已签到），连同本地登录状态写入 liveData
     */
    @JvmStatic
    fun getSignInfo(liveData: MutableLiveData<SignInfo>) {
        val context = AppContextHolder.getInstance().appContext
        GlobalScope.launch {
            val token = AccountAgent.getToken(context, context.packageName)
            // Without READ_PHONE_STATE the request is still sent, with a null IMEI.
            val imei = if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                ImeiHelper.getImei(context)
            } else {
                null
            }

            // Read once before the request, so both callbacks report the login state as of the
            // request, not of the reply.
            val login: Boolean = LoginManager.instance.isLocalLogin()
            UCCreditAgent.getSignInfo(
                context,
                token,
                imei,
                object : CreditCallback {
                    override fun onSuccess(p0: Int, p1: String) {
                        CommonLog.i("SignManager", "onSuccess.p0:$p0,p1:$p1");
                        // A body that is not a JSON object makes the JSONObject constructor throw
                        // JSONException, and no value is posted.
                        val json = JSONObject(p1)
                        val amount = JsonUtils.getLong(json, "amount")
                        val todayStatus = JsonUtils.getBoolean(json, "todayStatus")
                        // postValue lets the callback post from a non-main thread; values posted
                        // before the main thread dispatches collapse to the last one.
                        liveData.postValue(
                            SignInfo(
                                amount,
                                todayStatus,
                                login,
                            )
                        )
                    }

                    override fun onFailed(p0: Int, p1: String?) {
                        CommonLog.i("SignManager", "onFailed.p0:$p0,p1:$p1");
                        // A failure is posted as zero points and not signed today.
                        liveData.postValue(
                            SignInfo(
                                0L,
                                false,
                                login
                            )
                        )
                    }
                })
        }

    }
}
