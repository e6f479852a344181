/*
 * Fetches featured lists, single-video info and classify lists from services on the main domain,
 * and reports each result through a callback. The featured and classify requests build a JSON body
 * and sign the fields present at that point with SignUtil, then append the sign. All three calls
 * subscribe on the network IO executor, and their callbacks are switched to the main thread.
 * Failures are reported to the callback inside the stream, and the empty subscribe handlers then
 * absorb the error.
 */
package com.heytap.mid_kit.common.network.repo

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.bean.VarietyEntity
import com.heytap.mid_kit.common.feature.album.AlbumTool
import com.heytap.mid_kit.common.network.api.ClassifyApi
import com.heytap.mid_kit.common.network.api.VideoInfoApi
import com.heytap.mid_kit.common.network.pb.PbClassify
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.playback2.PlayerConfig2
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.utils.SignUtil
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Random
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object VarietyRepository {
    private const val TAG = "VarietyBusiness"
    /**
     * This flag only controls the debug log lines below.
     */
    private val DEBUG = CommonBuildConfig.DEBUG
    private val service: ClassifyApi by lazy {
        YoliDomains.MAIN().service(ClassifyApi::class.java)
    }
    private val videoService: VideoInfoApi by lazy {
        YoliDomains.MAIN().service(VideoInfoApi::class.java)
    }
    /**
     * One shared Random is used for the random field of every signed request.
     */
    private val random = Random()
    fun getFeaturedList(
        isFirst: Boolean = false, page: Int, featureId: String,
        callback: (VarietyEntity?, Boolean, isFirst: Boolean) -> Unit
    ) {
        // The callback receives the parsed entity or null, a success flag, and isFirst passed back
        // unchanged so the caller can tell a first load from a later page.
        if (DEBUG) {
            CommonLog.d(TAG, "queryInfoById")
        }
        val requestJson = JSONObject();
        requestJson.put("featuredId", featureId)
        requestJson.put("page", page)
        requestJson.put("clientTime", System.currentTimeMillis())
        // nextInt(10000) gives a value from 0 to 9999, which is sent as a string, for example
        // "4821".
        requestJson.put("random", "" + random.nextInt(10000))
        // The sign is computed from only featuredId, page, clientTime and random. The sign itself
        // and the session fields put below are not part of its input.
        val sign = SignUtil.makeSign(AlbumTool.jsonToMap(requestJson))
        requestJson.put("sign", sign)
        requestJson.put("session", LoginManager.instance.session)
        requestJson.put("feedssession", LoginManager.instance.feedsession)
        val requestBody: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json"), requestJson.toString()
            )
        // Here map is used only for its side effect of posting the callback. The Unit it yields is
        // discarded by the empty subscribe handler.
        service.queryInfo(requestBody).map {
            // Success with a payload gives (entity, true). A no-data response gives (null, true),
            // an empty but successful result. Any other response gives (null, false).
            if (it.first.isSuccessful && it.second != null) {
                AppExecutors.runOnMainThread {
                    callback.invoke(
                        VarietyEntity.parseFrom(it.second),
                        true, isFirst
                    )
                }
            } else if (it.first.isNoData) {
                AppExecutors.runOnMainThread {
                    callback.invoke(
                        null,
                        true, isFirst
                    )
                }
            } else {
                AppExecutors.runOnMainThread {
                    callback.invoke(
                        null,
                        false, isFirst
                    )
                }
            }

        }.doOnError {
            // Network or parsing errors report (null, false). The error then reaches the empty
            // handler in subscribe, so no unhandled error escapes.
            AppExecutors.runOnMainThread {
                callback.invoke(
                    null,
                    false, isFirst
                )
            }

        }.subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .subscribe({}, {})
    }

    fun getVideoInfo(
        docId: String,
        source: String,
        callback: (FeedsVideoInterestInfo?, success: Boolean) -> Unit
    ) {
        // After this method returns, the callback is held only through this WeakReference. If
        // nothing else keeps it alive, it can be collected and the result is dropped without a
        // call.
        val weakReference = WeakReference(callback)
        videoService.getVideoInfo(mutableMapOf<String, String>().apply {
            this["source"] = source
            this["docid"] = docId
            this["f"] = "pb"
            // ocodectype=h264 is added only when the H.265 downgrade is on. Otherwise the key is
            // left out of the query.
            if (PlayerConfig2.isH265Downgrade()) {
                this["ocodectype"] = "h264"
            }
        }).map {
            // There is no separate no-data branch here. Any unsuccessful response, or a null
            // payload, reports (null, false).
            if (it.first.isSuccessful && it.second != null) {
                AppExecutors.runOnMainThread {
                    // The response is converted into a new FeedsVideoInterestInfo instance on each
                    // call.
                    weakReference.get()?.invoke(
                        FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(
                            it.second,
                            FeedsVideoInterestInfo()
                        ),
                        true
                    )
                }
            } else {
                AppExecutors.runOnMainThread {
                    weakReference.get()?.invoke(
                        null,
                        false
                    )
                }
            }
        }.doOnError {
            AppExecutors.runOnMainThread {
                weakReference.get()?.invoke(
                    null,
                    false
                )
            }
        }
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .subscribe({}, {})
    }

    /**
     * 获取列表
     */
    fun getByClassifyId(
        page: Int, classifyId: String,
        success: (Boolean, PbClassify.Classify?) -> Unit
    ) {
        if (DEBUG) {
            CommonLog.d(TAG, "getByClassifyId")
        }
        val jsonType = MediaType.parse("application/json")
        val requestJson = JSONObject();
        requestJson.put("classifyId", classifyId)
        requestJson.put("page", page)
        requestJson.put("clientTime", System.currentTimeMillis())
        requestJson.put("random", "" + random.nextInt(10000))
        // This sign covers classifyId, page, clientTime and random. Unlike getFeaturedList, no
        // session fields are added afterwards.
        val sign = SignUtil.makeSign(AlbumTool.jsonToMap(requestJson))
        requestJson.put("sign", sign)
        val requestBody = RequestBody.create(
            jsonType, requestJson.toString()
        )
        // observeOn sits above doOnError and doOnSuccess, so it moves these callbacks to
        // the main thread.
        service.getByClassifyId(requestBody)
            .observeOn(Schedulers.from(AppExecutors.mainThread())).doOnError {
            success.invoke(false, null)
        }.doOnSuccess {
            // This branch does not check it.second for null, so the callback can receive (true,
            // null). The no-data and other-failure branches both give (false, null).
            if (it.first.isSuccessful) {
                success.invoke(true, it.second)
            } else if (it.first.isNoData) {
                success.invoke(false, null)
            } else {
                success.invoke(false, null)
            }
        }.subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .subscribe({}, {})
    }
}
