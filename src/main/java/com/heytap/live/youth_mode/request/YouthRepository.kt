/*
 * Wraps youth-mode web calls. Each method puts its arguments, the current login session and the
 * feeds session into a map. It passes that map through ParamUtils.buildParams and returns the
 * service's Single, with subscription on the network IO executor and results on the main thread.
 * Both services come from the same LiveDomains PB service and are fetched once per repository
 * instance. Verification code and report calls go to ForgetPwdService under the fixed type
 * "youth", while setting reads and updates go to YouthModeCommonService.
 */
package com.heytap.live.youth_mode.request

import com.heytap.live.app_instance.f.ParamUtils
import com.heytap.live.youth_mode.pb.PbBoolResult
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings
import com.heytap.live.youth_mode.webservice.ForgetPwdService
import com.heytap.live.youth_mode.webservice.YouthModeCommonService
import com.heytap.login.live.LiveDomains
import com.heytap.login.live.LoginManagerDelegate
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class YouthRepository {
    companion object {
        private const val TYPE = "youth"
    }

    /**
     * Created when the repository is constructed, so each new instance looks the services up
     * again.
     */
    private val forgetPwdService: ForgetPwdService =
        LiveDomains.getIVideoPbService().service(ForgetPwdService::class.java)
    private val commonService: YouthModeCommonService =
        LiveDomains.getIVideoPbService().service(YouthModeCommonService::class.java)

    fun requestVerificationCode(reason: String): Single<BaseResult<PbBoolResult.BoolResult>> {
        val args = HashMap<String, String>()
        args.put("type", TYPE)
        args.put("reason", reason)
        args.put("category", "emsg")
        // Session values are read on every call, so a login change between calls is picked up by
        // the next request.
        args.put("session", LoginManagerDelegate.getInstance().session)
        args.put("feedssession", LoginManagerDelegate.getInstance().feedsession)
        // The cast requires buildParams to return a HashMap; any other Map type throws
        // ClassCastException here.
        val map = ParamUtils.buildParams(args) as HashMap<String, String>

        // subscribeOn moves subscription work onto the network executor, and observeOn delivers
        // success or error on the main thread.
        return forgetPwdService.getVerificationCode(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun submitReport(code: String, reason: String, content: String): Single<BaseResult<PbBoolResult.BoolResult>> {
        val args = HashMap<String, String>()
        args.put("type", TYPE)
        // The code argument travels under the category key, where requestVerificationCode sends
        // the fixed value "emsg".
        args.put("category", code)
        args.put("reason", reason)
        args.put("content", content)
        args.put("session", LoginManagerDelegate.getInstance().session)
        args.put("feedssession", LoginManagerDelegate.getInstance().feedsession)
        val map = ParamUtils.buildParams(args) as HashMap<String, String>

        return forgetPwdService.testVerificationCode(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun getUserSettings(): Single<BaseResult<PbYouthUserSettings.UserSettingList>> {

        val args = HashMap<String, String>()
        args.put("session", LoginManagerDelegate.getInstance().session)
        args.put("feedssession", LoginManagerDelegate.getInstance().feedsession)
        val map = ParamUtils.buildParams(args) as HashMap<String, String>

        return commonService.getUserSettingList(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun updateUserSettings(type: String, value: String, invisible: String): Single<BaseResult<PbBoolResult.BoolResult>> {
        val args = HashMap<String, String>()
        args.put("type", type)
        args.put("value", value)
        args.put("invisible", invisible)
        args.put("session", LoginManagerDelegate.getInstance().session)
        args.put("feedssession", LoginManagerDelegate.getInstance().feedsession)
        val map = ParamUtils.buildParams(args) as HashMap<String, String>

        return commonService.updateUserSetting(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

}
