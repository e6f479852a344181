/*
 * Builds string parameter maps for verification-code and user-setting requests and sends them
 * through two service interfaces obtained from YoliDomains.MAIN(). Every returned Single is set to
 * subscribe on the network IO executor and to deliver its result on the main-thread executor from
 * AppExecutors, so subscribers receive results on the main thread.
 */
package com.heytap.yoli.youth_mode.repository

import com.heytap.login.yoli.YoliDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.youth_mode.pb.PbBoolResult
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings
import com.heytap.yoli.youth_mode.webservice.ForgetPwdService
import com.heytap.yoli.youth_mode.webservice.YouthModeCommonService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class YouthModeRepository {
    /**
     * Created once per repository instance; the verification-code calls use this service and the
     * setting calls use commonService.
     */
    private var forgetPwdService = YoliDomains.MAIN().service(ForgetPwdService::class.java)
    private var commonService = YoliDomains.MAIN().service(
        YouthModeCommonService::class.java
    )

    fun getVerificationCode(reason: String): Single<BaseResult<PbBoolResult.BoolResult>> {
        val map: MutableMap<String, String> = HashMap()
        // type is fixed to youth and category to emsg; only reason varies between calls.
        map["type"] = "youth"
        map["reason"] = reason
        map["category"] = "emsg"
        return forgetPwdService.getVerificationCode(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun testVerificationCode(code: String, reason: String, content: String): Single<BaseResult<PbBoolResult.BoolResult>> {
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "youth"
        // The code argument is sent under the category key, not a key of its own, alongside the
        // reason and content values.
        map["category"] = code
        map["reason"] = reason
        map["content"] = content
        return forgetPwdService.testVerificationCode(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun getUserSetting(): Single<BaseResult<PbYouthUserSettings.UserSettingList>> {
        // No parameters are sent; the map stays empty.
        val map: MutableMap<String, String> = HashMap()
        return commonService.getUserSettingList(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    fun updateUserSetting(type: String, value: String, invisible: String): Single<BaseResult<PbBoolResult.BoolResult>> {
        val map: MutableMap<String, String> = HashMap()
        // All three arguments are passed through unchanged as string values.
        map["type"] = type
        map["value"] = value
        map["invisible"] = invisible
        return commonService.updateUserSetting(map)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
