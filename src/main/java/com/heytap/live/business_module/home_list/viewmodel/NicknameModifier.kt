/*
 * Submits a new nickname through ReNicknameRepository and reports the outcome to a ModifyCallback.
 * It first checks network availability with the application context. If the device is offline, it
 * calls onNetworkUnavailable and sends nothing. Otherwise it subscribes to the repository's Single
 * with two nested consumers: one unpacks the response payload into onModifyResult, and the other
 * turns any error into a failed onModifyResult. On each path the callback gets exactly one call
 * per request.
 */
package com.heytap.live.business_module.home_list.viewmodel

import android.annotation.SuppressLint
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.home_list.repository.ReNicknameRepository
import com.heytap.live.pb.PbModifyUsername
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Consumer

class NicknameModifier {
    private val service = ReNicknameRepository()

    @SuppressLint("CheckResult")
    fun modifyNickname(userNmae: String, iNickname: ModifyCallback) {
        val appContext = AppContextHolder.getInstance().appContext
        if (!NetworkUtils2.isNetworkAvailable(appContext)) {
            iNickname.onNetworkUnavailable()
            return
        }
        service.modifyNickname(userNmae)
            .subscribe(
                ModifyResultConsumer(iNickname), ModifyErrorConsumer(
                    iNickname
                )
            )
    }

    private class ModifyResultConsumer(private val callback: ModifyCallback) :
        Consumer<BaseResult<PbModifyUsername.ModifyUsername>?> {
        override fun accept(data: BaseResult<PbModifyUsername.ModifyUsername>?) {
            // A null result, a null second component or null data all lead to a failure report
            // with no message and no nickname.
            val modifyInfo = data?.second
            if (modifyInfo?.data != null) {
                callback.onModifyResult(
                    modifyInfo.data.result,
                    modifyInfo.data.message,
                    modifyInfo.data.username
                )
            } else {
                callback.onModifyResult(false, null, null)
            }
        }
    }

    private class ModifyErrorConsumer(private val callback: ModifyCallback) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            callback.onModifyResult(false, null, null)
        }
    }

    interface ModifyCallback {
        fun onModifyResult(isModified: Boolean, failMsg: String?, newNickname: String?)
        fun onNetworkUnavailable()
    }
}
