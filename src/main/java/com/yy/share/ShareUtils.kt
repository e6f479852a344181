/*
 * Builds and opens a share dialog for the live channel the user is in. Construction binds to the
 * event bus, records the current top-mic user as anchorUid and requests that user's detail info;
 * the resulting UserInfoLoadResult event sets mStageName, which fills the share title and text.
 * onShare(context) fetches share data through requestShareInfo, a Single over a callback-based
 * HTTP call, and parseShareInfoResult turns the reply into a success or an error. Both outcomes
 * end in the five-argument onShare, which packs everything into a YYShareInfo for the plugin's
 * share action.
 */
package com.yy.share

import android.content.Context
import com.google.gson.JsonParser
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.baseapi.YY2UnionShareAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.miapi.YYShareCallback
import com.yy.mobile.miapi.YYShareInfo
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.ShareUrlUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManager
import com.garvato.core.UriConfig
import com.garvato.core.user.UserInfoCore
import com.garvato.core.utils.CommonParamUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import java.io.IOException

class ShareUtils : EventCompat {
    private val TAG = "ShareUtils"

    /**
     * Created on the first onEventBind and reused on later calls.
     */
    private var eventBinder: EventBinder<ShareUtils>? = null

    /**
     * Set once at construction, so a later mic change does not update it; events for any other
     * user are ignored.
     */
    var anchorUid: Long = 0
    /**
     * Stays empty until the detail-info event for anchorUid arrives, so a share made before then
     * has an empty name in its title and text.
     */
    var mStageName: String = ""

    init {
        // Binding comes before the detail-info request so that a result published in reply to it
        // can reach onRequestDetailUserInfo.
        onEventBind()
        anchorUid = CoreManager.getChannelLinkCore().getCurrentTopMicId()
        CoreFactory.getCore(UserInfoCore::class.java).requestDetailUserInfo(anchorUid, false)
    }

    /**
     * Opens the dialog whether or not the share-info request succeeds; only the image differs:
     * info.thumb on success, a default head image URL on failure.
     */
    fun onShare(context: Context) {
        val channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo()
        MLog.info(TAG, "onShare channelInfo = $channelInfo")
        // No scheduler is set, so the HTTP request is submitted on the thread that calls onShare.
        requestShareInfo(
            channelInfo.topSid,
            channelInfo.subSid,
            anchorUid
        )
            .subscribe(object : Consumer<ShareDescInfo> {
                override fun accept(info: ShareDescInfo) {
                    onShare(
                        context,
                        "${mStageName}正在直播",
                        "我正在看${mStageName}的精彩直播，一起来围观吧",
                        ShareUrlUtils.splitShareUrl(
                            LoginUtil.getUid(),
                            channelInfo.topSid,
                            channelInfo.subSid,
                            0,
                            null
                        ),
                        info.thumb
                    )
                }
            }, object : Consumer<Throwable> {
                override fun accept(e : Throwable) {
                    MLog.error(TAG,e)
                    // Share info request failed: fall back to the default head image
                    onShare(
                        context,
                        "${mStageName}正在直播",
                        "我正在看${mStageName}的精彩直播，一起来围观吧",
                        ShareUrlUtils.splitShareUrl(
                            LoginUtil.getUid(),
                            channelInfo.topSid,
                            channelInfo.subSid,
                            0,
                            null
                        ),
                        BasicConfig.getInstance().appContext.getString(R.string.str_friend_head_index_url_format, 10001)
                    )
                }
            })
    }

    /**
     * Re-reads the current channel info and uses 0 for each sid when it is null. The callbacks
     * only log the outcome.
     */
    fun onShare(context: Context, title: String, content: String, shareUrl: String, imgUrl: String) {
        var channelInfo = CoreManager.getChannelLinkCore().currentChannelInfo
        var shareInfo = YYShareInfo(
            title,
            content,
            shareUrl,
            imgUrl,
            channelInfo?.topSid ?: 0L,
            channelInfo?.subSid ?: 0L,
            anchorUid
        )
        MLog.info(TAG, "onShare, shareInfo:" + shareInfo)
        val shareAction = RepluginBridge.getApi(YY2UnionShareAction::class.java);
        // If the plugin API lookup returns null, the ?. call skips the dialog and nothing is
        // logged.
        shareAction.let {
            shareAction?.showShareDialog(context, shareInfo, object : YYShareCallback {
                override fun onSuccess() {
                    MLog.info(TAG, "share onSuccess")
                }

                override fun onCancel() {
                    MLog.info(TAG, "share onCancel")
                }

                override fun onFail() {
                    MLog.info(TAG, "share onFail")
                }
            })
        }
    }

    /**
     * Each subscription sends a new request: the common parameters plus sid, ssid and aid as
     * decimal strings.
     */
    private fun requestShareInfo(sid: Long, ssid: Long, aid: Long): Single<ShareDescInfo> {
        return Single.create(object : SingleOnSubscribe<ShareDescInfo> {
            override fun subscribe(emitter: SingleEmitter<ShareDescInfo>) {
                val params = CommonParamUtil.fillCommonParam();
                params.put("sid", sid.toString())
                params.put("ssid", ssid.toString())
                params.put("aid", aid.toString())

                HttpManager.instance().submitStringQueryRequest(
                    UriConfig.SHARE_INFO_URL,
                    params, object : ResponseListener<String> {
                        override fun onResponse(response: String) {
                            parseShareInfoResult(response, emitter)
                        }
                    }, object : ErrorListener {
                        override fun onErrorResponse(error: RequestError) {
                            // The error is wrapped in a plain Throwable whose message is a fixed
                            // prefix followed by the error's string form.
                            emitter.onError(Throwable("网络请求失败" + error))
                        }
                    }, true)
            }
        })
    }

    /**
     * Example: {"code":0,"data":{...}} emits the data parsed as ShareDescInfo, while {"code":1}
     * emits an IOException carrying the whole body. A body that is not a JSON object, or one with
     * no code field, throws inside the try and is emitted as an error.
     */
    private fun parseShareInfoResult(result: String, emitter: SingleEmitter<ShareDescInfo>) {
        if (StringUtils2.empty(result)) {
            emitter.onError(Throwable("result is null"))
            return
        }

        try {
            val parser = JsonParser()
            val root = parser.parse(result)
            val rootObj = root.asJsonObject
            val code = rootObj.getAsJsonPrimitive("code")
            if (code.asInt == 0) {
                // The fully qualified name is needed because Gson's JsonParser is imported under
                // the same simple name.
                emitter.onSuccess(com.yy.mobile.util.json.JsonParser.parseJsonObject(rootObj.get("data"), ShareDescInfo::class.java))
            } else {
                emitter.onError(IOException(result))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: UserInfoLoadResult) {
        val userId = busEventArgs.userId
        val info = busEventArgs.info
        if (info == null || userId != anchorUid) {
            return
        }
        mStageName = info.reserve1 ?: info.nickName
    }

    override fun onEventBind() {
        // Because the binder's bindEvent takes effect only once, repeated calls do not register
        // twice.
        if (eventBinder == null) {
            eventBinder = ShareUtilsEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }
}
