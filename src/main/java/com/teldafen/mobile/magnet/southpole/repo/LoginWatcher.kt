/*
 * Turns auth SDK callbacks into login outcomes that subclasses handle through the protected open
 * hooks, since every SDK callback is final. A login has two steps. A LoginEvent with uiAction 0 is
 * only stored, and success is reported once the later ChannelInfoRequest brings a profile whose
 * uid matches it. A LoginResult is then built from the stored event and the profile fields.
 * Failures, timeouts and second-step verification go to onLoginIntercepted, AP connection errors
 * to onLoginFailure and kick-offs to onKickOff.
 */
package com.teldafen.mobile.magnet.southpole.repo

import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.repo.LoginCreditInvalid
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode.CustomErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode.ErrorCode10
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode.ErrorCode12
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode.ErrorCode13
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginFailed
import com.teldafen.mobile.magnet.core.repo.LoginNextVerify
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.SelfInfo
import com.teldafen.mobile.magnet.core.repo.ThirdPartyInfo
import android.util.Base64 as Base64Utils
import com.teldafen.mobile.magnet.core.verify.toVerifyList
import com.yy.udbauth.AuthEvent.AnonymousEvent
import com.yy.udbauth.AuthEvent.AuthBaseEvent
import com.yy.udbauth.AuthEvent.LoginEvent
import com.yy.udbauth.AuthEvent.TimeoutEvent
import com.yy.udbauth.AuthSDK
import com.bratevik.message.EventIdMapper

/**
 * 登录事件监听
 * @param context 登录上下文，非空时只处理该上下文的事件
 */
internal abstract class LoginWatcher(
    private val context:String?,
    private val printLog:Boolean = true
):AuthEventListener(){

    /**
     * Holds the last successful LoginEvent. onMessageResponse needs it to check the uid and to
     * fill isNewUser and the third-party data, and it fails the login if this is still null.
     */
    private var loginEvent:LoginEvent? = null

    final override fun onAuthResponse(evt: EventIdMapper.RequestMessage){
        info("登录AP成功（包括匿名登录）！ 是否收到登录信息：${loginEvent!=null}")
    }

    final override fun onAuthError(res: EventIdMapper.RequestMessage) {
        // Only srvResCode 0, 1 and 409 get their own message, and any other code gets the generic
        // one. Every case ends in onLoginFailure, not onLoginIntercepted.
        val msg = when(res.srvResCode){
            0-> "网络错误"
            1-> "强制踢人错误"
            409-> "已在其他客户端登录"
            else-> "未知错误"
        }
        error("连接AP失败！uSrvResCode = ${res.srvResCode} msg = $msg")
        onAuthResFail(msg)
    }

    final override fun onAuthEvent(evt: AuthBaseEvent) {
        // Only onAuthEvent applies this context filter. With a null context every event is
        // handled, and the other callbacks never check a context.
        if(context!=null && evt.context!=context)return

        when(evt){
            is LoginEvent->{
                // uiAction 0 only stores the event, and success waits for the profile message.
                // Values 2, 3 and 4 all reach onLoginIntercepted, with a next-verify,
                // invalid-credit or failed reason. Any other value is a plain failure.
                when(evt.uiAction){
                    0->{
                        info("登录认证成功！uid = ${evt.uid} ,yyid = ${evt.yyid}")
                        loginEvent = evt
                    }
                    4->{
                        error("二次验证失败: ${evt.description}")
                        onLoginFail(evt.description)
                    }
                    3->{
                        error("登录凭证无效")
                        onLoginIntercepted(LoginCreditInvalid)
                    }
                    2->{
                        val verifyList = toVerifyList(evt.nextVerifies)
                        info("需要二次验证，方式：$verifyList")
                        // If the SDK lists no next-verify methods, no second step can be offered,
                        // so the event is treated as an ordinary failure with its description.
                        if(verifyList.isNullOrEmpty()){
                            onLoginFail(evt.description)
                        }else{
                            onLoginIntercepted(LoginNextVerify(evt.description,verifyList))
                        }
                    }
                    else->{
                        error("登录失败：${evt.description}")
                        onLoginFail(evt.description)
                    }
                }
            }
            is AnonymousEvent->{
                // Anonymous events with any other uiAction are dropped without a callback.
                if(evt.uiAction==0){
                    info("匿名登录成功！uid = ${evt.uid}")
                    onAnonymousLoginSuccess(evt)
                }
            }
            is TimeoutEvent->{
                error("登录超时!")
                onLoginFail("登录超时!")
            }
        }
    }

    final override fun onMessageResponse(evt: EventIdMapper.ChannelInfoRequest) {
        debug("receive onMyInfoEvent")
        fun intLabel(value: Int): String = value.toString()
        val loginEvent = loginEvent
        if(loginEvent==null){
            error("收到 ETMyInfo 但没有 LoginEvent ！")
            onLoginFail("缺少验证信息")
            return
        }
        // If info is null, a default SelfInfo is used and still goes through the uid check below.
        val info = evt.info?.let {
            SelfInfo(
                uid = it.uid,
                nickName = String(it.getStrVal(100)),
                signature = String(it.getStrVal(101)),
                cookie = Base64Utils.encodeToString(it.getStrVal(103), Base64Utils.NO_WRAP),
                ticket = AuthSDK.getWebToken(),
                ip = intLabel(it.getIntVal(6)),
                port = it.getIntVal(7).toString(),
                passport = String(it.getStrVal(104)),
                password = String(it.getStrVal(108))
            )
        }?: SelfInfo()
        // The profile uid is a Long and the event uid a String, so they are compared as text, e.g.
        // 12345L becomes "12345". A mismatch ends the login as a failure and no LoginResult is
        // built.
        if(loginEvent.uid!= info.uid.toString()){
            error("收到 ETMyInfo 但 uid 与 LoginEvent 不同！")
            onLoginFail("验证信息错误")
            return
        }
        val thirdParty = loginEvent.thirdPartyInfo?.let {
            ThirdPartyInfo(
                yyUid = info.uid.toString(),
                openId = it.uid,
                nickName = it.nickname,
                avatar = it.imageUrl,
                accessToken = it.accessToken,
                accessExpires = it.accessExpires,
                refreshToken = it.refreshToken
            )
        }
        val res = LoginResult(
            selfInfo = info,
            isNewUser = loginEvent.isNewUser,
            credit = AuthSDK.getCredit(info.uid.toString()),
            thirdPartyInfo = thirdParty
        )
        onLoginSuccess(res)
    }

    final override fun onNetworkRecover() {
        debug("receive onLoginLinkConnErr")
        onLinkFailed()
    }

    final override fun onKickoff(evt: EventIdMapper.BlobMessage) {
        info("receive ETLoginKickoff")
        // The blob length serves as the kick-off code. It maps to ErrorCode10, 12 or 13 when it
        // equals one of their codes, and otherwise it is wrapped in CustomErrorCode. The blob
        // bytes become the reason text.
        val err = listOf(ErrorCode10,ErrorCode12,ErrorCode13)
            .firstOrNull { it.code==evt.blobLength }
            ?: CustomErrorCode(evt.blobLength)
        onKickOff(err, String(evt.blob))
    }

    /**
     * Both helpers wrap the reason in LoginFailed but send it to different hooks, so subclasses
     * can tell event failures from AP connection errors.
     */
    private fun onLoginFail(reason:String)=onLoginIntercepted(LoginFailed(reason))

    private fun onAuthResFail(reason:String)=onLoginFailure(LoginFailed(reason))

    private fun info(msg: String) {
        if(printLog)MagnetLog.logger.info(TAG,msg)
    }

    private fun debug(msg: String) {
        if(printLog)MagnetLog.logger.debug(TAG,msg)
    }

    private fun error(msg: String) {
        if(printLog)MagnetLog.logger.error(TAG,msg)
    }

    /** 登录成功回调 */
    protected open fun onLoginSuccess(rsp: LoginResult){}

    /** 匿名登录成功回调 */
    protected open fun onAnonymousLoginSuccess(rsp: AnonymousEvent){}

    /** 连接AP失败回调 */
    protected open fun onLoginFailure(reason: LoginException){}

    /** 登录失败或需要二次验证时回调 */
    protected open fun onLoginIntercepted(reason: LoginException){}

    /** 被踢下线回调 */
    protected open fun onKickOff(code: LoginErrorCode, reason: String){}

    /** 链路失败回调 */
    protected open fun onLinkFailed(){}

    companion object {
        private const val TAG = "Watcher"
    }
}
