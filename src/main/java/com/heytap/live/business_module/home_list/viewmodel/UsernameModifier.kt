/*
 * Changes the user's nickname through the repository and reports the outcome through
 * ModifyCallback. Without network, only noNetwork is called and no request is sent. Otherwise the
 * response's result flag, message and username go to onModifyResult. When the response has no
 * data, or the request errors, onModifyResult gets false and two nulls instead.
 */
package com.heytap.live.business_module.home_list.viewmodel

import android.annotation.SuppressLint
import android.os.RemoteException
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.home_list.repository.ModifyNicknameRepository
import io.reactivex.functions.Consumer

/**
 * 用户名修改器
 * 负责处理用户名修改操作和结果回调
 */
class UsernameModifier {

    // 仓库层，处理实际的网络请求
    private val userRepository = ModifyNicknameRepository()

    /**
     * 用户名修改回调接口
     */
    interface ModifyCallback {
        /**
         * 修改结果回调
         * @param isSuccess 是否成功
         * @param message 提示信息
         * @param newName 新用户名
         */
        @Throws(RemoteException::class)
        fun onModifyResult(isSuccess: Boolean, message: String?, newName: String?)

        /**
         * 无网络回调
         */
        fun noNetwork()
    }

    /**
     * 修改用户名
     * @param userNmae 新用户名
     * @param iNickname 结果回调
     */
    @SuppressLint("CheckResult")
    fun modifyUsername(userNmae: String, iNickname: ModifyCallback) {
        // 检查网络连接
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            iNickname.noNetwork()
            // Returning here keeps onModifyResult from being called when there is no network.
            return
        }

        // 发起修改请求
        userRepository.modifyNickname(userNmae)
            .subscribe(
                Consumer { result ->
                    // 处理成功响应
                    val modifyInfoResponse = result?.second?.data
                    // A null result, second or data falls through to the same false and null
                    // values as the error path, so callers cannot tell an empty response from a
                    // failed request.
                    modifyInfoResponse?.let {
                        iNickname.onModifyResult(
                            it.result,
                            it.message,
                            it.username
                        )
                    } ?: iNickname.onModifyResult(false, null, null)
                },
                Consumer {
                    // 处理错误响应
                    iNickname.onModifyResult(
                        false,
                        null,
                        null
                    )
                }
            )
    }
}
