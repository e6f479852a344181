/*
 * Fetches the live stream address list for an anchor over HTTP and passes the result to a
 * host-side action obtained through RepluginBridge. requestAddr wraps the callback-based
 * HttpManager request in a Single, runs it on the io scheduler with a 5 second timeout, and sends
 * both success and failure to updateAddr, which adds the current channel ids and tracking
 * parameters. The stored disposable is disposed before each new request and by dispose(). The
 * companion's notifyShouldShow forwards visibility to the same action and posts a floating-window
 * event.
 */
package com.teldafen.mobile.heytap.core.livestream

import com.google.gson.JsonSyntaxException
import com.teldafen.mobile.heytap.api.YY2OPLiveStreamAddrAction
import com.teldafen.mobile.heytap.core.live.HeytapVideoInfoMgr
import com.yy.mobile.EventBus
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.plugin.main.events.FloatingWindowEnableEventArgs
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.EnvUriSetting
import com.garvato.core.live.basedata.mGson
import com.garvato.core.profile.ProfileCore
import com.garvato.core.utils.CommonParamUtil
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveStreamAddrRequester {

    // Evaluated on every access so the current environment setting picks the host
    private val url: String
        get() = if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
            "https://w.videoapi.example/getVideo?aid="
        } else {
            "https://wtest.videoapi.example/getVideo?aid="
        }

    /**
     * Holds the subscription of the latest request and is replaced on each requestAddr call.
     */
    private var disposable: Disposable? = null

    fun requestAddr(anchorId: Long) {
        MLog.info(TAG, "requestAddr: anchorId = $anchorId")
        // Non-positive ids return before any request, so the action gets no callback for them.
        if (anchorId <= 0) {
            return
        }
        // Cancels the previous request so a late result for an earlier anchor cannot reach
        // updateAddr after a newer request starts.
        disposable?.dispose()
        disposable = Single.create<LiveStreamAddrResponse> { emitter ->
            val url = url + anchorId
            HttpManager.instance().submitStringQueryRequest(url,
                    CommonParamUtil.fillCommonParam(),
                    object : ResponseListener<String> {
                        override fun onResponse(json: String?) {
                            MLog.info(TAG, "json = $json")
                            try {
                                val data = mGson.fromJson(json, LiveStreamAddrResponse::class.java)
                                emitter.onSuccess(data)
                            } catch (e: JsonSyntaxException) {
                                emitter.onError(e)
                            }
                        }
                    },
                    object : ErrorListener {
                        override fun onErrorResponse(error: RequestError?) {
                            // A null error is replaced with an empty RequestError so the Single
                            // still ends with an error.
                            emitter.onError(error ?: RequestError())
                        }
                    })
        }.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .subscribe({ data ->
                    MLog.info(TAG, "onSuccess: data = $data")
                    // Only a non-zero code with an empty message gets the fixed text, e.g. code=3
                    // and message="" gives "Nimbus service error"; code 0 keeps the server message
                    // even when it is empty.
                    val message = if (data.code != 0 && data.message.isEmpty()) "Nimbus service error" else data.message
                    updateAddr(data.code, message, anchorId,
                            mGson.toJson(data.data))
                }, { e ->
                    MLog.error(TAG, "onError: e = ${e.message}")
                    // Any failure, including the timeout or a JSON syntax error, is reported as
                    // code -1 with empty data, using a fixed text when the exception has no
                    // message.
                    updateAddr(-1, e.message ?: "Nimbus client error", anchorId, "")
                })
    }

    /**
     * After this, the current subscription makes no further updateAddr call.
     */
    fun dispose() = disposable?.dispose()

    private fun updateAddr(code: Int, message: String, anchorId: Long, data: String) {
        val mChannelLinkCore = CoreManagerBase.getChannelLinkCore()
        val currentChannelInfo = mChannelLinkCore.currentChannelInfo
        // Channel ids are read when the result arrives, not when the request was made; without an
        // action only an error is logged.
        action?.updateLiveStreamAddr(code, message, anchorId, currentChannelInfo.topSid, currentChannelInfo.subSid, data, genTrackParam())
                ?: MLog.error(TAG, "The interface YY2OPLiveStreamAddrAction has not been implemented.")
    }

    /**
     * Builds the string map of tracking fields from the current channel, the cached video title
     * and the anchor's nickname.
     */
    private fun genTrackParam(): Map<String, String> {
        val mChannelLinkCore = CoreManagerBase.getChannelLinkCore();
        val currentChannelInfo = mChannelLinkCore.currentChannelInfo
        val videoTitle = HeytapVideoInfoMgr.getCacheCurrentInfo()?.title ?: ""
        var anchorName = CoreManagerBase.getUserCore().getCacheUserInfoByUid(currentChannelInfo.sitOwner)?.nickName
        // The profile cache is tried only when the user cache has no nickname; if both miss,
        // anchorName becomes an empty string.
        if (anchorName == null) {
            anchorName = CoreManagerBase.getCore(ProfileCore::class.java)
                    .getCachedProfileInfo(currentChannelInfo.sitOwner)?.nickName
        }

        val trackParam = hashMapOf("docID" to currentChannelInfo.topSid.toString(),
                "category" to "windowLiveStream",
                "contentProvider" to "nimbus",
                "title" to videoTitle,
                "totalTime" to "",
                "anchorID" to currentChannelInfo.sitOwner.toString(),
                "anchorName" to (anchorName ?: ""))
        MLog.info(TAG, "trackParam = $trackParam")
        return trackParam
    }

    companion object {

        private const val TAG = "LiveStreamAddrRequester"

        /**
         * Looks up the action on every call because the companion cannot use the instance's lazy
         * field; the event is posted only when the action exists.
         */
        fun notifyShouldShow(shouldShow: Boolean) {
            MLog.info(TAG, "shouldShow = $shouldShow")
            val action = RepluginBridge.getApi(YY2OPLiveStreamAddrAction::class.java)
            if (action != null) {
                action.notifyShouldShow(shouldShow)
                EventBus.getDefault().post(FloatingWindowEnableEventArgs(false))
            } else {
                MLog.error(TAG, "The interface YY2OPLiveStreamAddrAction has not been implemented.")
            }
        }
    }

    /**
     * Resolved once on first use, and a null result is kept as well.
     */
    private val action: YY2OPLiveStreamAddrAction? by lazy {
        RepluginBridge.getApi(YY2OPLiveStreamAddrAction::class.java)
    }
}
