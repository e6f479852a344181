/*
 * Loads followed anchors that are live, plus recommended anchors, and publishes the results
 * through LiveData. getLivingData flattens the followed list into a fingerprint string. It
 * compares that string with the fingerprint saved in LivingPrefs as "time_content" and with the
 * in-memory list of fingerprints already reported. From these comparisons it decides whether to
 * post hasLivingData and the list, or sameWithLastTime. judgeContentChange rewrites the saved
 * fingerprint every time it runs. getGotoLiveRoomData separately picks the first recommended
 * anchor with liveType 1 into noRecData.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.app_instance.util.MapUtils
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.login.LoginManager
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.subscribe.follow.FollowListRepository
import com.heytap.yolilivetab.utils.CommonUtils
import io.reactivex.functions.Consumer
import java.text.ParseException

class SubscribeLivingViewModel(application: Application) :
    AndroidViewModel(application) {

    private var subscribeDataSource = FollowListRepository()
    /**
     * Passed to getFollowListNet2Ob as the channel id; setChannelId must replace this default
     * before getLivingData runs for another channel.
     */
    private var channelId = "tab_idx"

    val hasLivingData =
        MutableLiveData<Boolean>(false)
    val subscribeLivingList =
        MutableLiveData<List<SubscribeListData>>()
    val sameWithLastTime =
        MutableLiveData<Boolean>()
    val code = MutableLiveData<Int?>()
    val noRecData =
        MutableLiveData<LiveListInfo?>()

    private var mLocation = "tab"
    /**
     * Holds the stored "time_content" string as it was before the last detected change; later
     * responses are compared against it, and its time prefix decides whether lastContentStrList is
     * cleared.
     */
    var lastContentStr = ""

    /**
     * Fingerprints of responses already reported as changed; a response found here causes no posts
     * at all.
     */
    var lastContentStrList = mutableListOf<String>()

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun clearLastContentStr(){
        lastContentStrList.clear()
    }

    private val recAnchorListParam: QueryParam
        private get() {
            val param = QueryParam.build()
            param.addParam("hdid", hDid)
            // hDid falls back to an empty string, so the "hdid" entry never gets a null value.
            return MapUtils.checkDelNullValue(param) as QueryParam
        }

    private val hDid: String
        private get() {
            return LiveMmkvStorage.getLiveMMKVLive().decodeString("hdid") ?: ""
        }

    /**
     * Only the first emitted element's recAnchorList is searched; an empty result, an error, or no
     * liveType 1 anchor each post null to noRecData.
     */
    fun getGotoLiveRoomData() {
        subscribeDataSource.getRecAnchorListNet(recAnchorListParam)
            .subscribe(
                io.reactivex.functions.Consumer { datas ->
                    if (datas.isEmpty()) noRecData.postValue(null) else {
                        val info = getDeeplinkLivingData(datas[0].recAnchorList)
                        noRecData.postValue(info)
                    }
                }, io.reactivex.functions.Consumer{
                        noRecData.postValue(null)
                },
            )

    }

    private fun getDeeplinkLivingData(datas: List<LiveListInfo>): LiveListInfo? {
        for (data in datas) {
            if (data.liveType==1) {
                return data
            }
        }
        return null

    }

    fun getLivingData() {
        // Returns without posting anything when offline, so observers keep their previous values.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)){
            return
        }

        subscribeDataSource.getFollowListNet2Ob(channelId,"channel")
            .subscribe(io.reactivex.functions.Consumer { result ->
                val sb = StringBuilder()
                code.postValue(result.code)
                val datas = result.subscribeLivingList
                // Builds a fingerprint by joining cpUid and livePlayTime for each entry with ":".
                // For example, cpUid 12 with time 3400 and cpUid 5 with time 600 give
                // "123400:5600"; an empty list gives "".
                for (i in datas.indices) {
                    val data = datas[i]
                    if (i != datas.size - 1) sb.append(
                        data.cpUid.toString() + data.livePlayTime + ":"
                    ) else sb.append(data.cpUid.toString() + data.livePlayTime)
                }
                val response = sb.toString()
                // Must be read before judgeContentChange runs, because that call overwrites
                // LivingPrefs with nowTime_response.
                val localData = LivingPrefs.getLivingData()
                if (judgeContentChange(localData, response) && result.code != 16017) {
                    hasLivingData.postValue(true)
                    // Keeps the previous stored string, not the new response, as the reference for
                    // later comparisons.
                    lastContentStr = localData
                    lastContentStrList.add(response)
                    if (datas.isNotEmpty()) subscribeLivingList.postValue(datas)
                } else if (!sameWithLastTime(response)) {
                    // This second judgeContentChange call compares against lastContentStr and
                    // stores the response again.
                    if (!judgeContentChange(lastContentStr, response) && result.code != 16017) {
                        sameWithLastTime.postValue(true)
                    } else if (shouldClearData(lastContentStr)) {
                        clearLastContentStr()
                        sameWithLastTime.postValue(true)
                    }
                }
            }, Consumer {
                // On error, code gets -1 when the user is not logged in locally and 16017
                // otherwise.
                if (!LoginManager.getInstance().isLocalLogin()) {
                    code.postValue(-1)
                } else {
                    code.postValue(16017)
                }
            })

    }

    private fun sameWithLastTime(dataContentStr: String): Boolean{
        for (str in lastContentStrList){
            if(TextUtils.equals(str,dataContentStr)){
                return true
            }
        }
        return false

    }

    /**
     * 通过上次请求的时间来判断是否需要清空上次的数据
     */
    private fun shouldClearData(oriDataContent: String): Boolean{
        val dataTime = CommonUtils
            .getToday3ClockData()
        val nowTime = CommonUtils
            .getNowTime()

        // split[0] is the time prefix written by judgeContentChange; an empty lastContentStr
        // passes "" as the time.
        val split = oriDataContent.split("_")
        var isOutofDate = false
        try {
            isOutofDate = CommonUtils.shouldClearOriData(dataTime!!, split[0], nowTime)
        } catch (e: ParseException) {
        }
        return isOutofDate
    }

    /**
     * Returns whether the new content differs from the stored one; the new content is always stored.
     */
    private fun judgeContentChange(
        oriDataContent: String,
        newDataContent: String
    ): Boolean {
        // Any exception in the try leaves this true, for example a stored value without "_" where
        // split[1] is missing. Malformed or empty stored data therefore counts as changed.
        var isSame = true
        val dataTime = CommonUtils
            .getToday3ClockData()
        val nowTime = CommonUtils
            .getNowTime()

        try {
            val split = oriDataContent.split("_")
            var isOutofDate = false
            isOutofDate = CommonUtils.isOutofDate(dataTime!!, split[0], nowTime)
            // While the stored data is fresh, an identical fingerprint returns false; the finally
            // block still stores the new value before returning.
            if (!isOutofDate) {
                if (TextUtils.equals(
                        split[1],
                        newDataContent
                    )
                ) return false
            }
            val newDatas =
                newDataContent.split(":")
            val oriDatas =
                split[1].split(":")
            // Fresh data counts as changed only if some new entry is missing from the stored ones.
            // With stored "t_a:b", new "a" gives false and new "c" gives true; stale data always
            // gives true.
            isSame = if (!isOutofDate) !isSubset(
                newDatas,
                oriDatas
            ) else true
        } catch (e: Exception) {
        } finally {
            LivingPrefs.putLivingData("${nowTime}_${newDataContent}")
        }
        return isSame
    }

    private fun isSubset(subsetData: List<String>, oriData: List<String>): Boolean {
        // An empty response splits to [""], which is treated as a subset, so it never counts as a
        // change against fresh data.
        if (subsetData.size == 1 && TextUtils.isEmpty(subsetData[0])) return true
        for (str in subsetData) {
            if (!oriData.contains(str)) {
                return false
            }
        }
        return true
    }

}
