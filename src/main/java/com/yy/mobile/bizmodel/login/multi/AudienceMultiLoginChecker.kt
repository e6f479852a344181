/*
 * Lets subclasses react to the ends on which the logged-in user is online. While started, every
 * ChannelInfoLoadEvent is handled on the main thread and triggers Magnet.getOnLineInfo for the
 * current uid, with this checker as the callback. Success is passed to multiLoginAction, and
 * failure is only logged.
 */
package com.yy.mobile.bizmodel.login.multi

import com.teldafen.mobile.magnet.core.login.LoginCallback
import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.util.log.MLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Between [start] and [stop], each time the audience joins a channel, asks which ends the
 * logged-in account is online on and hands the list to [multiLoginAction].
 */
abstract class AudienceMultiLoginChecker : LoginCallback {
    private var disposable: Disposable? = null

    abstract fun multiLoginAction(info: OnLineInfo)

    fun start() {
        // Disposing first keeps repeated start calls from stacking subscriptions.
        stop()
        disposable = EventBus.getDefault().register(ChannelInfoLoadEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ check() }, { MLog.error(TAG, "channel join event error", it) })
    }

    fun stop() {
        // Works when never started, and the null check makes a second stop do nothing.
        disposable?.dispose()
        disposable = null
    }

    private fun check() {
        // A logged-out user sends no request, so that event produces no callback.
        if (LoginUtil.isLogined()) {
            Magnet.getOnLineInfo(LoginUtil.getUid(), this)
        }
    }

    override fun onSuccess(loginLineInfos: OnLineInfo) {
        multiLoginAction(loginLineInfos)
    }

    override fun onFail(errorCode: Int, errorMsg: String?) {
        MLog.info(TAG, "online info failed: code = $errorCode, msg = $errorMsg")
    }

    companion object {
        private const val TAG = "AudienceMultiLoginChecker"
    }
}
