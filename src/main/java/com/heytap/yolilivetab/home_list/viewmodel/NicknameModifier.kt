/*
 * Changes the user's nickname. It checks connectivity first and calls onNetworkUnavailable without
 * sending a request when offline. Otherwise it subscribes to the repository's Single, and
 * ModifyConsumer or ModifyErrorConsumer ends the flow in onResult.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.annotation.SuppressLint
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.home_list.repository.NicknameRepository

class NicknameModifier {

    /**
     * Failure paths pass false with null message and username; success passes the server's flag,
     * message and username.
     */
    interface NicknameCallback {
        fun onResult(isSuccess: Boolean, message: String?, username: String?)
        fun onNetworkUnavailable()
    }

    private val repository = NicknameRepository()

    @SuppressLint("CheckResult")
    fun modifyNickname(userNmae: String, iNickname: NicknameCallback) {
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            iNickname.onNetworkUnavailable()
            return
        }
        // The disposable is not kept, so the request cannot be cancelled from here.
        repository.modifyNickname(userNmae).subscribe(ModifyConsumer(iNickname), ModifyErrorConsumer(iNickname))
    }
}
