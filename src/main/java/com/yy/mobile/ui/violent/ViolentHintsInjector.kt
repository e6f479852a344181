/*
 * Holds a channel map fetched from a server list and decides whether the current channel should
 * show a hint, at most once per day. parseViolenHintsChannel requests the URL for the current
 * environment. Its listener replaces the map and the message, so calls to interval or authRx made
 * before the reply arrives see an empty map. interval compares the stored day of year with today
 * and the current channel with the map, and records today only when both checks pass.
 */
package com.yy.mobile.ui.violent

import com.google.gson.Gson
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManager
import com.garvato.core.EnvUriSetting
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Calendar

object ViolentHintsInjector {

    private val TAG = "ViolentHintsInjector"

    // top channel sid -> sub channel sid
    private var violentMap: Map<Long, Long>? = hashMapOf<Long, Long>()

    var hint: String = ""

    private fun auth(): Boolean {
        // Missing channel info gives 0 for both ids.
        val topSid = CoreManager.getChannelLinkCore()?.currentChannelInfo?.topSid ?: 0L
        val subSid = CoreManager.getChannelLinkCore()?.currentChannelInfo?.subSid ?: 0L
        // Example: with the map {100 to 200}, channel 100/200 gives true and channel 100/201 gives
        // false.
        val ret = violentMap?.get(topSid) == subSid
        MLog.info(TAG, "[auth] ${Thread.currentThread().name},ret=$ret")
        return ret
    }

    private object AuthSubscriber : ObservableOnSubscribe<Boolean> {
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            // Emits one value and never calls onComplete.
            emitter.onNext(interval())
        }
    }

    // True at most once per day, and only in a listed channel
    internal fun interval(): Boolean {
        val prev = CommonPref.getInstance().getInt("violent_hint_cur_date")
        val curr = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val auth = auth()
        MLog.info(TAG, "[interval] $prev,$curr  ")
        if ((prev != curr) && auth) {
            // Today is stored only when true is returned, so a failed channel check does not use
            // up the day.
            CommonPref.getInstance().putInt("violent_hint_cur_date", curr)
        }
        return (prev != curr) && auth
    }

    fun authRx(): Observable<Boolean> {
        return Observable.create(AuthSubscriber)
    }

    private fun getUrl(): String {
        val uriSetting = EnvUriSetting.getUriSetting()
                ?: return "http://datatest.mobile.example/channel/bloody/list"

        return when (uriSetting) {

            // Only Product uses the production host; a null setting or any other one gets the test
            // host.
            EnvUriSetting.Product -> "http://data.mobile.example/channel/bloody/list"

            else -> "http://datatest.mobile.example/channel/bloody/list"
        }
    }

    fun parseViolenHintsChannel() {
        HttpManager.instance().submitStringQueryRequest(getUrl(), null,
                HintsResponseListener, HintsErrorListener, false)
    }


    private object HintsResponseListener : ResponseListener<String> {
        override fun onResponse(response: String) {
            val result = Gson().fromJson(response, ViolentHintsResult::class.java)
            if (result != null) {
                hint = result.message
            }
            // A null result or missing data resets the map to empty and drops earlier entries;
            // hint keeps its old value when result is null.
            violentMap = result?.violentList?.associate { it.sid to it.ssid }
                    ?: hashMapOf<Long, Long>()
            MLog.debug(TAG, "[parseViolenHintsChannel] response =$response")
        }
    }


    private object HintsErrorListener : ErrorListener {
        override fun onErrorResponse(error: RequestError?) {
            MLog.error(TAG, error)
        }
    }


}
