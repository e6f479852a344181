package com.garvato.core.auth

import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode

/**
 * 侵入式顶号处理器.
 *
 * 通过实现 [KickOffHandler] 并设置给 [LoginKickOffReceiver.handler],
 * 可以将业务模块中的顶号处理逻辑注册到外部.
 */
interface KickOffHandler {
    /**
     * 触发顶号时调用.
     * @param activity 当前显示的 Activity.
     * @param code 顶号错误码
     * @param reason 顶号错误原因
     * @return 是否已处理. 如果为 `false`, 将在下一个 Activity resume 时再次调用.
     */
    fun handleKickOff(activity: FragmentActivity, code: LoginErrorCode, reason: String): Boolean
}
