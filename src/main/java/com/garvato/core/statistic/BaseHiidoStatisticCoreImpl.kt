package com.garvato.core.statistic

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.AutoLoginEventArgs
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.util.log.MLog
import java.io.Serializable

/**
 * 统计事件上报实现类
 */
@DartsRegister(dependent = StatisticReporter::class)
class BaseHiidoStatisticCoreImpl : DartsTransfer(), StatisticReporter {

    // 启动游标
    private var mLoginState = stateInitial
    private var eventBinder: EventBinder<BaseHiidoStatisticCoreImpl>? = null

    /**
     * Binding at construction subscribes this instance to the login events. Those events move
     * mLoginState, which chooses the uid attached to every report.
     */
    init {
        if (eventBinder == null) {
            eventBinder = StatisticEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    companion object {
        private var TAG = "BaseHiidoStatisticCoreImpl"
        // 登陆游标状态
        private var stateInitial = 1 // 初始化
        private var stateAutoLogin = 2
        private var stateLoggedIn = 3

        /**
         * Builds the log line only. Properties, when present, are appended as the SDK's connected
         * property string.
         */
        private fun getStatisticLog(uid: Long, eventId: String?, label: String?, properties: Property?): String {
            return if (properties != null) {
                String.format("uid: %s, event id: %s >> label id: %s >> property: %s",
                    uid.toString(), eventId, label, properties.connectedPropertys)
            } else String.format("uid: %s, event id: %s >> label id: %s", uid.toString(), eventId, label)
        }
    }

    override fun sendEventStatistic(eventId: String?, label: String?) {
        sendStatisticFillUid(eventId, label, null)
    }

    override fun sendEventStatistic(eventId: String?, label: String?, properties: Serializable?) {
        var property: Property? = null
        if (properties != null) {
            // A non-null value that is not a Property is logged and the event is dropped. It is
            // not sent without properties.
            if (properties is Property) property = properties else {
                MLog.error(TAG, "type of property is not com.yy.hiidostatis.defs.obj.Property")
                return
            }
        }
        try {
            sendStatisticFillUid(eventId, label, property)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }

    }

    private fun sendStatisticFillUid(eventId: String?, label: String?, property: Property?) {
        val sendUid = sendUid
        MLog.info(TAG, getStatisticLog(sendUid, eventId, label, property))
        HiidoSDK.instance().reportTimesEvent(sendUid, eventId, label, property)
    }

    // 自动登陆
    @BusEvent
    fun onAutoLoginEventArgs(args: AutoLoginEventArgs) {
        // Auto-login counts as pending only with a positive userId. For example, autoLogin true
        // with userId 0 goes straight to the logged-in state, so getUid() is used.
        val state = when (args.autoLogin && args.userId > 0) {
            true -> stateAutoLogin
            false -> stateLoggedIn
        }
        setMLoginState(state)
    }

    // 登陆成功
    @BusEvent
    fun onLoginSucceed(args: UserIdEvent) {
        setMLoginState(stateLoggedIn)
    }

    //登录失败
    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        // A failed login also ends the initial or auto-login phase, so later reports carry the
        // current uid instead of the last login uid.
        setMLoginState(stateLoggedIn)
    }

    private fun setMLoginState(value: Int) {
        MLog.debug(TAG, "mLoginState = %d  -> %d", mLoginState, value)
        mLoginState = value
    }

    // 获取发送UID
    private val sendUid: Long
        get() {
            MLog.debug(TAG, "[getSendUid] mLoginState = $mLoginState")
            // Before any login event, and while auto-login is pending, the last login uid is
            // reported. Once the logged-in state is reached, the current uid is used.
            val uid = if (mLoginState == stateInitial) {
                LoginUtil.getLastLoginUid()
            } else if (mLoginState == stateAutoLogin) {
                LoginUtil.getLastLoginUid()
            } else if (mLoginState == stateLoggedIn) {
                LoginUtil.getUid()
            } else {
                LoginUtil.getUid()
            }
            return uid
        }
}
