/*
 * Sends realtime video log entries to the server through VideoLogApi on the main domains. log
 * builds a body map and a common-parameter map from LogArg and calls the service. It converts the
 * reply into a BaseResult<Boolean> on the network IO executor and posts it to the given LiveData
 * on the main thread. Errors go to the caller's error consumer, including business failures thrown
 * during conversion.
 */
package com.heytap.mid_kit.common.video_log

import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.error.ResponseBizFailException
import com.heytap.mid_kit.common.network.pb.PbVideoLogResult
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object VideoLogNet {
    const val TAG = "VideoLogNet"

    val service: VideoLogApi =
        YoliDomains.getMainDomains().service(VideoLogApi::class.java)
    /**
     * Shared by every reportRealtimeLog call. Because results arrive through postValue, an
     * observer may see only the latest of several quick posts.
     */
    val resultLiveData: MutableLiveData<BaseResult<Boolean>> = MutableLiveData()

    @JvmStatic
    fun reportRealtimeLog(arg: LogArg, error: Consumer<Throwable>) {
        log(arg, resultLiveData, error)
    }

    fun log(arg: LogArg, to: MutableLiveData<BaseResult<Boolean>>, error: Consumer<Throwable>) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.v(TAG, "video realtime log :%s", arg)
        }
        val commParam = buildCommonParams(arg)
        val logParam = buildLogParams(arg)
        val logR = service.log(logParam, commParam)
        // The map step runs on the network IO thread because of subscribeOn. An exception thrown
        // there reaches the error consumer.
        logR.map { t -> transfromLogPb(t) }
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe(PostResultConsumer(to), error)
    }

    private fun buildLogParams(p: LogArg): Map<String, String> {
        val params = hashMapOf<String, String?>()
        params["log"] = p.log
        // Null values are dropped before the cast, so a null log sends an empty body map.
        return params.filterValues {
            it != null
        } as Map<String, String>
    }

    private fun buildCommonParams(p: LogArg): Map<String, String> {
        val params = hashMapOf<String, String?>()
        params["subType"] = p.subType
        params["source"] = p.source
        params["fromId"] = p.fromId
        // A null issuedReason becomes an empty string so that key is always sent. A null subType,
        // source or fromId is dropped.
        params["issuedReason"] = (if (null == p.issuedReason) "" else p.issuedReason)
        params["delayed"] = if (p.isDelayed) "1" else "0"

        val loginManager = LoginManagerDelegate.getInstance()
        val userSource = loginManager.userToken
        // userSource is added only when the token is non-empty.
        if (StringUtils.isNonEmpty(userSource)) {
            params["userSource"] = userSource
        }
        return params.filterValues {
            it != null
        } as Map<String, String>
    }

    /**
     * If data is present, it wraps data.result whatever ret is. With no data and ret 5, it throws
     * ResponseBizFailException. With no data and ret 0, it returns a result holding null.
     */
    private fun transfromLogPb(result: BaseResult<PbVideoLogResult.VideoLog>): BaseResult<Boolean> {
        val message = result.first
        val data = result.second
        if (null != data) {
            return BaseResult(message, data.result)
        }

        if (message.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", message.ret, message.msg)

            throw ResponseBizFailException(message)
        }

        return BaseResult(message, null)
    }


    /**
     * Posts with postValue, which accepts calls from any thread. Here it is called on the main
     * thread.
     */
    private class PostResultConsumer(private val resultLiveData: MutableLiveData<BaseResult<Boolean>>) : Consumer<BaseResult<Boolean>> {

        @Throws(Exception::class)
        override fun accept(baseResult: BaseResult<Boolean>) {
            postResult(baseResult)
        }

        private fun postResult(result: BaseResult<Boolean>) {
            resultLiveData.postValue(result)
        }
    }
}
