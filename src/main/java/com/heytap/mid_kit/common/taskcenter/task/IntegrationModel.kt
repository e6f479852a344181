/*
 * Holds the latest sign-in info in a LiveData. It refreshes once when the singleton is created and
 * again on each user-info emission from LoginManager. Each refresh runs SignManager.getSignInfo in
 * a coroutine away from the caller's thread, and that call posts its result into integrationData.
 */
package com.heytap.mid_kit.common.taskcenter.task

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.taskcenter.awards.model.SignInfo
import io.reactivex.functions.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class IntegrationModel {
    companion object {
        private const val TAG = "IntegrationModel"

        /**
         * Created when the companion is initialized, so the first getInstance call has already
         * started a query and the subscription.
         */
        private var instance = IntegrationModel()
        @JvmStatic
        fun getInstance() = instance
    }

    val integrationData = MutableLiveData<SignInfo>()

    init {
        queryInfo()
        CommonLog.d(TAG,"init function,begin userInfoObservable userInfo")
        LoginManager.instance.getUserInfoObservable().subscribe(
            Consumer {
                CommonLog.d(TAG,"userInfoObservable queryInfo")
                queryInfo()
            }
        )
    }

    fun queryInfo() {
        GlobalScope.launch {
            CommonLog.d(TAG,"queryInfo")
            SignManager.getSignInfo(integrationData)
        }
    }
}
