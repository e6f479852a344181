/*
 * Fetches recommended videos for a query map and hands the outcome to a caller's LiveData.
 * getRecVideo runs the RecVideoApi call on the network IO executor. transform turns each response
 * into a FeedsVideoInterestInfoResult, using the doc, channel and from ids read from that same
 * map. PostConsumer then posts the result, while errors go to the caller's Consumer instead.
 */
package com.heytap.yoli.plugin.maintab.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.network.api.RecVideoApi
import com.heytap.mid_kit.common.network.pb.PbAutoPlayList
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RecVideoRepo {
    /**
     * These are keys read back from the request map, so a value stored under any other name never
     * reaches the parsed result.
     */
    companion object {
        const val DOC_ID = "docid"
        const val CHANNEL_ID = "channelId"
        const val FROM_ID = "fromId"
        const val REFRESH_TIMES = "refreshTimes"
        const val SUB_REFRESH_TIMES = "subRefreshTimes"
    }

    private val recVideoApi: RecVideoApi =
        YoliDomains.MAIN().service(RecVideoApi::class.java)

    @SuppressLint("CheckResult")
    fun getRecVideo(
        param: Map<String, String>,
        to: MutableLiveData<FeedsVideoInterestInfoResult>,
        onError: Consumer<Throwable>
    ) {
        // No observeOn is applied, so the map step and both consumers run on the network IO
        // thread, which is why PostConsumer has to post rather than set the value.
        recVideoApi.getRecVideo(param)
            .map { baseResult ->
                return@map transform(baseResult, param)
            }
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .subscribe(PostConsumer(to), onError)
    }

    private fun transform(
        baseResult: BaseResult<PbAutoPlayList.AutoPlayInsertVideos>,
        queryParams: Map<String, String>
    ): FeedsVideoInterestInfoResult? {
        // When the response has no payload (second is null), the result holds only first with null
        // data. In both cases the original query map is attached to the result before it is
        // returned.
        val result: FeedsVideoInterestInfoResult?
        if (baseResult.second != null) {
            result = FeedsVideoInterestParser.parseFeedsVideoInterestInfo(
                baseResult.second,
                baseResult.first,
                getDocIdFromQueryParam(queryParams),
                getChannelIdFromQueryParam(queryParams),
                getFormIdFromQueryParam(queryParams),
                buildStateData(queryParams)
            )
        } else {
            result = FeedsVideoInterestInfoResult(baseResult.first, null)
        }
        result?.setReuqestParam(queryParams)
        return result
    }

    private class PostConsumer(private val liveData: MutableLiveData<FeedsVideoInterestInfoResult>) :
        Consumer<FeedsVideoInterestInfoResult?> {
        override fun accept(t: FeedsVideoInterestInfoResult?) {
            // postValue hands the value to the main thread; if several are posted before it runs,
            // observers see only the last one.
            liveData.postValue(t)
        }
    }

    private fun getDocIdFromQueryParam(params: Map<String, String>): String? =
        params[DOC_ID]

    private fun getChannelIdFromQueryParam(params: Map<String, String>): String? =
        params[CHANNEL_ID]

    private fun getFormIdFromQueryParam(params: Map<String, String>): String? =
        params[FROM_ID]

    /**
     * Only fromId, refreshTimes and subRefreshTimes come from the map, and a missing key leaves
     * that field null. The remaining fields are fixed empty strings and 0.
     */
    private fun buildStateData(params: Map<String, String>): Item =
        Item("", "", 0, params[FROM_ID], params[REFRESH_TIMES], params[SUB_REFRESH_TIMES], "")

}
