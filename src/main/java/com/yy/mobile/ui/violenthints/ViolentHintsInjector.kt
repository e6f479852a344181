/*
 * Fetches the channel list used for the violent-content hint, and decides at most once per day of
 * the year whether to show that hint. requestViolentChannels loads the list over HTTP and replaces
 * the stored sid-to-ssid map and the hint text. observeHintDue checks the current channel against
 * that map. Before the first successful request the map is empty, so no channel matches.
 */
package com.yy.mobile.ui.violenthints

import com.google.gson.Gson
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManagerBase
import com.garvato.core.EnvUriSetting
import io.reactivex.Observable
import java.util.Calendar
import java.util.HashMap

object ViolentHintsInjector {
    /**
     * Message text from the last parsed response. It is kept unchanged when a response fails to
     * parse into an object.
     */
    var hint: String = ""
    private var TAG: String = "ViolentHintsInjector"
    /**
     * Maps each top channel id to one sub-channel id, and the whole map is replaced after each
     * response.
     */
    private var channelMap: Map<Long, Long> = HashMap<Long, Long>()

    fun requestViolentChannels() {
        HttpManager.instance().submitStringQueryRequest(
            url,
            null,
            ResponseListener<String> { response ->
                val violentChannels: ViolentHintsResponse? = Gson()
                                          .fromJson<ViolentHintsResponse>(
                                              (response),
                                              ViolentHintsResponse::class.java
                                          )
                // If a sid appears twice, associate keeps the last ssid. A null parse or a missing
                // data list yields an empty map.
                val channelMap = violentChannels?.violentChannels?.associate {
                    Pair(it.sid, it.ssid)
                } ?: HashMap<Long, Long>()
                if (violentChannels != null) {
                    hint = violentChannels.message
                }
                ViolentHintsInjector.channelMap = channelMap
                MLog.debug(TAG, "[parseViolenHintsChannel] response =" + response)
            },
            ErrorListener { error ->
                MLog.error(TAG, error)
            },
            false
        )
    }

    /**
     * Picks the production endpoint only in the Product environment, and every other environment
     * uses the test host.
     */
    private val url: String
        get() {
            val environment = EnvUriSetting.getUriSetting()
            return when (environment) {
                EnvUriSetting.Product -> "http://data.service.example/channel/bloody/list"
                else -> "http://datatest.service.example/channel/bloody/list"
            }
        }

    private fun isChannelAuthorized(): Boolean {
        val currentChannel = CoreManagerBase.getBaseChannelCore()?.channelInfo
        val currTopId = currentChannel?.topSid ?: 0L
        val currSubId = CoreManagerBase.getBaseChannelCore()?.channelInfo?.subSid ?: 0L
        // A missing top id yields false, and false never equals the Long sub id. For example, with
        // the map {100→200}, channel 100/200 passes and channel 100/201 does not.
        val channel = channelMap[currTopId] ?: false
        MLog.info(
            TAG,
            "[auth] ${Thread.currentThread().name},ret=${channel == currSubId}"
        )
        return channel == currSubId
    }

    /**
     * Compares the stored day-of-year with today's day-of-year. Today's day is saved only when the
     * hint will show, so a day without a match leaves the old value in place.
     */
    private fun shouldShowHintToday(): Boolean {
        val currConfigInterval = CommonPref.getInstance().getInt("violent_hint_cur_date")
        val currConfigInterval1 = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val channelAuthorized = isChannelAuthorized()
        MLog.info(
            TAG,
            "[interval] $currConfigInterval,${currConfigInterval1}  "
        )
        val needshow = currConfigInterval != currConfigInterval1 && channelAuthorized
        if (needshow) {
            CommonPref.getInstance().putInt("violent_hint_cur_date", currConfigInterval1)
        }
        return needshow
    }

    /**
     * The check runs again for each subscription, on the subscribing thread, and each true result
     * writes the preference.
     */
    fun observeHintDue(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(shouldShowHintToday())
        }
    }

}
