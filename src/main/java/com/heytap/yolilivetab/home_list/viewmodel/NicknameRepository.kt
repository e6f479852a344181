/*
 * Sends a username change and reports the outcome through NicknameCallback. setNicknameResult
 * checks connectivity first and, when offline, calls noNetwork without making any request.
 * Otherwise it subscribes to the data source's rename call with one consumer for results and one
 * for errors. Both consumers report failure as getResult(false, null, null), so callers see the
 * same shape whether the server replied without data or the stream errored.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.annotation.SuppressLint
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.home_list.data.NicknameDataSource
import com.heytap.live.pb.PbModifyUsername
import io.reactivex.functions.Consumer

class NicknameRepository {
    private val nicknameService = NicknameDataSource()

    interface NicknameCallback {
        fun getResult(
            result: Boolean, resultMsg: String?, userName: String?
        )

        fun noNetwork()
    }

    /**
     * The returned Disposable is discarded, which is why the lint warning is suppressed; nothing
     * here can cancel the subscription.
     */
    @SuppressLint("CheckResult")
    fun setNicknameResult(
        userNmae: String, iNickname: NicknameCallback
    ) {
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            iNickname.noNetwork()
            return
        }

        nicknameService.reNicknameNet(userNmae).subscribe(NicknameResultConsumer(iNickname),
            NicknameErrorConsumer(iNickname))
    }

    private class NicknameResultConsumer(private val callback: NicknameCallback) :
        Consumer<BaseResult<PbModifyUsername.ModifyUsername>> {
        override fun accept(result: BaseResult<PbModifyUsername.ModifyUsername>?) {
            // A null result, a null second or null data all take the failure branch, so resultData
            // below is never null.
            if (result?.second?.data != null) {
                val resultData = result.second.data
                callback.getResult(resultData.result, resultData.message, resultData.username)
            } else {
                callback.getResult(false, null, null)
            }
        }
    }

    private class NicknameErrorConsumer(private val callback: NicknameCallback) : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            callback.getResult(false, null, null)
        }
    }
}
