package com.heytap.mid_kit.common.video_log

import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.yoli.YoliDomains
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.error.ResponseBizFailException
import com.heytap.mid_kit.common.network.pb.PbVideoLogResult
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.IABTInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object VideoLogNetwork {

    const val TAG = "VideoLogNet"

    val commonService = YoliDomains.MAIN()
            .service(VideoLogApi::class.java)

    /**
     * Shared sink used by the static overload. Every caller of that overload posts into the same
     * LiveData.
     */
    val logRes = MutableLiveData<BaseResult<Boolean>>()

    @JvmStatic
    fun log(arg: LogArg, error: Consumer<Throwable>) {
        log(arg, logRes, error)
    }

    /**
     * Success posts the mapped result into `to`. Errors reach `error`, including the
     * ResponseBizFailException thrown by transfromLogPb.
     */
    fun log(arg: LogArg, to: MutableLiveData<BaseResult<Boolean>>, error: Consumer<Throwable>) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.v(TAG, "video realtime log :%s", arg)
        }
        val requestMap = generateRequestMap(arg)
        val logRequestMap = generateLogRequestMap(arg)
        if (CommonBuildConfig.DEBUG) {
            CommonLog.v(TAG, "video request body log :%s", logRequestMap)
        }
        // The request runs on the network IO executor and the result is delivered on the main
        // thread.
        commonService.log(logRequestMap, requestMap)
                .map { transfromLogPb(it) }
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(Consumer { to.postValue(it) }, error)
    }

    private fun generateLogRequestMap(arg: LogArg): Map<String, String> {
        val logMap: MutableMap<String, String?> = HashMap()
        logMap["log"] = arg.log
        logMap["abt"] = abtInfo
        val result: MutableMap<String, String> = LinkedHashMap()
        // Entries with a null value are dropped, so the returned map holds only non-null strings.
        for ((key, value) in logMap) {
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * Any failure yields "" and is logged. That includes the NullPointerException from `!!` when
     * no IABTInfo is registered.
     */
    private val abtInfo: String
        get() = try {
            HostInterface.getHostInterface().get(IABTInfo::class.java)!!.abtInfo
        } catch (e: Exception) {
            CommonLog.e(TAG, "getAbtInfo have exception: %s", e.toString())
            ""
        }

    val abtValues: String
        get() = try {
            HostInterface.getHostInterface().get(IABTInfo::class.java)!!.abtValues
        } catch (e: Exception) {
            CommonLog.e(TAG, "getAbtInfo have exception: %s", e.toString())
            ""
        }

    private fun generateRequestMap(arg: LogArg): Map<String, String> {
        val logMap: MutableMap<String, String?> = HashMap()
        logMap["subType"] = arg.subType
        logMap["source"] = arg.source
        logMap["fromId"] = arg.fromId
        // A null issuedReason is sent as "" so the key is always present. A null subType, source
        // or fromId is dropped instead.
        logMap["issuedReason"] = if (arg.issuedReason == null) "" else arg.issuedReason
        logMap["delayed"] = if (arg.isDelayed) "1" else "0"
        var userSource = YoliLoginManager.instance.getUserSource()
        if (userSource == null) {
            userSource = ""
        }
        // userSource is sent only when it is non-empty.
        if (StringUtils.isNonEmpty(userSource)) {
            logMap["userSource"] = userSource
        }
        val result: MutableMap<String, String> = LinkedHashMap()
        for ((key, value) in logMap) {
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * A non-null body is passed through with its result flag, whatever ret is. With no body, a
     * non-zero ret throws. With no body and ret 0, the value is null.
     */
    private fun transfromLogPb(baseResult: BaseResult<PbVideoLogResult.VideoLog>): BaseResult<Boolean> {
        val response = baseResult.first
        val result = baseResult.second
        if (result != null) {
            return BaseResult(response, result.result)
        }
        if (response.ret != 0) {
            CommonLog.e(
                TAG, "request biz fail:[%d] %s",
                    response.ret,
                    response.msg
            )
            throw ResponseBizFailException(response)
        }
        return BaseResult(response, null)
    }
}
