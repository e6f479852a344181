/*
 * Builds request parameters for youth mode network calls and returns Rx Singles that run on the
 * network executor and deliver results on the main thread. Every call adds the session and feeds
 * session from LoginManager. It then passes the map through MapUtils.checkDelNullStringValue and
 * casts the result to a map of non-null strings. The map goes to one of two services created for
 * the VideoMain domain, and every result is wrapped in BaseResult.
 */
package com.heytap.live.youth_mode.repository

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.live.youth_mode.pb.PbBoolResult
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings
import com.heytap.live.youth_mode.webservice.ForgetPwdService
import com.heytap.live.youth_mode.webservice.YouthModeCommonService
import com.heytap.login.LoginManager
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class YouthRepository {
    /**
     * Serves the send-code and check-code calls, while commonService serves the settings calls.
     */
    private val forgetPwdService: ForgetPwdService = LiveDomains.VideoMain().service(
        ForgetPwdService::class.java
    )

    private val commonService: YouthModeCommonService =
        LiveDomains.VideoMain().service(YouthModeCommonService::class.java)

    /**
     * 获取青少年模式验证码
     */
    fun getVerificationCode(reason: String): Single<BaseResult<PbBoolResult.BoolResult?>> {
        val params = HashMap<String, String?>()
        params["type"] = "youth"
        params["reason"] = reason
        params["category"] = "emsg"
        // toString() on a null session yields the text "null", so this entry is never null and the
        // null check keeps it. For example, a logged-out session is sent as session=null.
        params["session"] = LoginManager.instance.session.toString() + ""
        params["feedssession"] = LoginManager.instance.feedsession.toString() + ""
        // subscribeOn moves the request onto networkIO, and observeOn delivers the result on the
        // main thread for the UI.
        return forgetPwdService.getVerificationCode(MapUtils.checkDelNullStringValue(params) as HashMap<String, String>)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    /**
     * 校验验证码，code 作为 category 传入
     */
    fun testVerificationCode(code: String, reason: String, content: String): Single<BaseResult<PbBoolResult.BoolResult?>> {
        val params = HashMap<String, String?>()
        params["type"] = "youth"
        // The code goes under category, the same key that getVerificationCode fills with the fixed
        // value emsg.
        params["category"] = code
        params["reason"] = reason
        params["content"] = content
        params["session"] = LoginManager.instance.session.toString() + ""
        params["feedssession"] = LoginManager.instance.feedsession.toString() + ""
        return forgetPwdService.testVerificationCode(MapUtils.checkDelNullStringValue(params) as HashMap<String, String>)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    /**
     * 获取青少年设置
     */
    fun getUserSetting(): Single<BaseResult<PbYouthUserSettings.UserSettingList?>> {
        // Sends only the two session values and no other parameters.
        val params = HashMap<String, String?>()
        params["session"] = LoginManager.instance.session.toString() + ""
        params["feedssession"] = LoginManager.instance.feedsession.toString() + ""
        return commonService.getUserSettingList(MapUtils.checkDelNullStringValue(params) as HashMap<String, String>)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
    /**
     * 更新设置
     */
    fun updateUserSetting(type: String, value: String, invisible: String): Single<BaseResult<PbBoolResult.BoolResult?>> {
        val params = HashMap<String, String?>()
        // The caller's type, value and invisible strings are sent unchanged, with no check on
        // their content.
        params["type"] = type
        params["value"] = value
        params["invisible"] = invisible
        params["session"] = LoginManager.instance.session.toString() + ""
        params["feedssession"] = LoginManager.instance.feedsession.toString() + ""
        return commonService.updateUserSetting(MapUtils.checkDelNullStringValue(params) as HashMap<String, String>)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
