/*
 * Connects the Magnet login state machine to the app's EventBus and other cores. A listener
 * registered when the core is constructed turns named-login, logout and kick-off callbacks into
 * UserIdEvent, UidChangeInfo, LogoutEvent, ReasonInfo and ModifyPwdKickOffEvent posts. It also
 * remembers the last uid, so a logout can report the change from that uid to 0. After a named
 * login, it asks the user core for detailed info and the dressup service for its data. The IP,
 * port and cookie getters read the current Magnet state and give values only while it is a
 * LoggedInState.
 */
package com.garvato.core.auth

import com.teldafen.mobile.magnet.core.c.LoggedInState
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.ILoginCore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent
import com.yy.mobile.plugin.main.events.LogoutEvent
import com.yy.mobile.plugin.main.events.ReasonInfo
import com.yy.mobile.plugin.main.events.UidChangeInfo
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManager
import com.garvato.core.vip.dressup.DressupService

@DartsRegister(dependent = ILoginCore::class)
class AuthCoreImpl : AbstractBaseCore(),
        ILoginCore {

    init {
        Magnet.addStateListener(object : LoginListener {

            // Seeded from LoginUtil at construction, so a logout before any named login still
            // reports the uid that was already logged in.
            private var lastUid = LoginUtil.getUid()

            override fun onNamedLogin(info: LoginResult) {
                val uid = info.selfInfo.uid
                EventBus.getDefault().post(UserIdEvent(uid))
                // The change is posted with 0 as the old uid, whatever lastUid holds.
                EventBus.getDefault().post(UidChangeInfo(0, uid))
                onLoginSucceed(uid)
                // Updated only after the events and onLoginSucceed, so they run before the uid is
                // recorded.
                lastUid = uid
            }

            override fun onLogout() {
                EventBus.getDefault().post(LogoutEvent())
                // Must run before lastUid is reset below, otherwise the change would read 0 to 0.
                EventBus.getDefault().post(UidChangeInfo(lastUid, 0))
                lastUid = 0L
            }

            override fun onKickOff(code: LoginErrorCode, reason: String) {
                // The reason travels as bytes; Kotlin's toByteArray uses UTF-8 by default.
                EventBus.getDefault().post(ReasonInfo(reason.toByteArray(), code.code))
                // Only ErrorCode12 additionally posts ModifyPwdKickOffEvent.
                if (code is LoginErrorCode.ErrorCode12) {
                    EventBus.getDefault().post(ModifyPwdKickOffEvent())
                }
            }

            // Anonymous login and login interruption post no events here.
            override fun onAnonymousLogin(anonymousUid: Long) {

            }

            override fun onLoginInterrupt(error: LoginException) {

            }
        })
    }

    /**
     * Second argument true is passed as given; both requests are keyed by the uid that just logged
     * in.
     */
    fun onLoginSucceed(uid: Long) {
        CoreManager.getUserCore().requestDetailUserInfo(uid, true)
        CoreManager.getCore(DressupService::class.java).onDressUpMgrLoadReq(uid)
    }

    /**
     * Any state other than LoggedInState, such as logged out or anonymous, yields null; the port
     * and cookie getters below follow the same pattern.
     */
    override fun getLoginIp(): String? {
        val currentState = Magnet.getCurrentState()
        if (currentState is LoggedInState) {
            return currentState.selfInfo.ip
        }
        return null
    }

    override fun getLoginPort(): String? {
        val currentState = Magnet.getCurrentState()
        if (currentState is LoggedInState) {
            return currentState.selfInfo.port
        }
        return null
    }

    override fun getCookie(): String? {
        val currentState = Magnet.getCurrentState()
        if (currentState is LoggedInState) {
            return currentState.selfInfo.cookie
        }
        return null
    }

    /**
     * Example: 0 and 2000000000 give true, while 1999999999 gives false.
     */
    override fun isAnonymousUser(uid: Long): Boolean {
        return uid >= 2000000000L || uid == 0L
    }
}
