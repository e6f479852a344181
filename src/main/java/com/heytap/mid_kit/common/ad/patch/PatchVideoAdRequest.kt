/*
 * Asks a remote ad service for a patch ad for one feed video and returns the first usable entry of
 * the protobuf ad list through a callback on the main thread. checkRequest is the gated entry
 * point: it builds a request, calls send, and passes on only results that also pass checkData.
 * send runs the call on the network IO executor and stores the subscription in onSubscribe, which
 * dispose needs later. The companion also converts protobuf material and tracking lists, and fires
 * exposure, viewability and click URLs for an ad already shown.
 */
package com.heytap.mid_kit.common.ad.patch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View

import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.login.LoginManager
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.ResultCallback
import com.coloros.yoli.detail.ui.ad.patch.TypeCode
import com.heytap.mid_kit.common.ad.patch.PbVideoAdPatch.MatInfo
import com.heytap.mid_kit.common.ad.patch.PbVideoAdPatch.TrackInfo
import com.heytap.mid_kit.common.ad.patch.PbVideoAdPatch.VideoAdList
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.video_log.VideoLogNetwork
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.ixtavio.monitor.api.AdMonitorManager

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "PatchVideoBusiness"

/**
 * dispose sets callback to null, so no result is delivered after the request is disposed.
 */
class PatchVideoAdRequest(val video: FeedsVideoInterestInfo, var callback: ((Boolean, String?, PatchAdInfo?) -> Unit)?) {

    companion object helper {
        private const val patchAdEnabledKey = "patchAdEnabled"
        private const val disabledFlag = false

        /**
         * The service is created on first use only; Kotlin's default lazy is synchronized, so
         * concurrent first calls share one instance.
         */
        private val patchAdServiceLazy: Lazy<VideoAdService> = lazy {
            YoliDomains.MAIN().service(VideoAdService::class.java) }

        private val patchAdService: VideoAdService get() = patchAdServiceLazy.value

        /**
         * Copies each protobuf MatInfo into the same-package MatInfo, keeping only id and URL in
         * list order; an empty input gives an empty list.
         */
        fun parseMatFrom(picUrlsList: List<MatInfo>): List<com.heytap.mid_kit.common.ad.patch.MatInfo> {
            val result = mutableListOf<com.heytap.mid_kit.common.ad.patch.MatInfo>()
            if (picUrlsList.isNotEmpty()) {
                for (matInfo: MatInfo in picUrlsList) {
                    result.add(com.heytap.mid_kit.common.ad.patch.MatInfo(matInfo.matId, matInfo.matUrl))
                }
            }
            return result
        }

        /**
         * Keeps each entry's type and its URL list in input order; an empty input gives an empty
         * list.
         */
        fun parseTrackInfoFrom(trackingList: List<TrackInfo>): List<com.heytap.mid_kit.common.ad.patch.TrackInfo> {
            val result = mutableListOf<com.heytap.mid_kit.common.ad.patch.TrackInfo>()
            if (trackingList.isNotEmpty()) {
                for (trackInfo: TrackInfo in trackingList) {
                    result.add(com.heytap.mid_kit.common.ad.patch.TrackInfo(trackInfo.type, trackInfo.urlsList))
                }
            }
            return result
        }

        /**
         * Each URL gets its own ThirdPartyUrlRequester; a null or empty list sends nothing.
         */
        fun requestExposeUrls(exposeUrls: List<String>?) {
            val context = AppContextHolder.getInstance().appContext
            if (exposeUrls != null && exposeUrls.isNotEmpty()) {
                for (url: String in exposeUrls) {
                    ThirdPartyUrlRequester(context, url).send()
                }
            }
        }

        /**
         * Registers each URL with the viewability monitor against the same view, so all are tied
         * to that view's exposure.
         */
        fun trackAdExposeUrls(exposeViewUrls: List<String>?, adView: View) {
            if (exposeViewUrls != null && exposeViewUrls.isNotEmpty()) {
                for (url: String in exposeViewUrls) {
                    AdMonitorManager.getInstance().onViewabilityExpose(AppContextHolder.getInstance().appContext, url, adView)
                }
            }
        }

        /**
         * Null fails. APP needs both pkg and targetUrl, and LINK needs targetUrl. INSTANT_APP
         * needs targetUrl only when dplUrl is set, so typeCode 3 with an empty dplUrl passes even
         * with no targetUrl.
         */
        fun checkData(d: PatchAdInfo?): Boolean {
            d ?: return false
            when (typeCodeFrom(d.typeCode)) {
                TypeCode.APP -> {
                    return StringUtils.isNonEmpty(d.pkg) && StringUtils.isNonEmpty(d.targetUrl)
                }
                TypeCode.LINK -> {
                    return StringUtils.isNonEmpty(d.targetUrl)
                }
                TypeCode.INSTANT_APP -> {
                    if (StringUtils.isNonEmpty(d.dplUrl)) {
                        return StringUtils.isNonEmpty(d.targetUrl)
                    }
                }
            }
            return true
        }

        /**
         * The config flag defaults to enabled when the server sends no value. The caller's
         * callback runs only on success with data that passes checkData, so failures never reach
         * it. The returned request lets the caller dispose it, and null means nothing was sent.
         */
        fun checkRequest( video: FeedsVideoInterestInfo, callback: ResultCallback<PatchAdInfo, Void>?, context: Context): PatchVideoAdRequest? {
            if (ServerConfigManager.getInstance(context).isConfigEnabled(patchAdEnabledKey, !disabledFlag)) {
                val request = PatchVideoAdRequest(video, { isSuccess: Boolean, msg: String?, result: PatchAdInfo? ->
                    CommonLog.d(TAG, "checkRequest-onResult.success:$isSuccess,msg:$msg,info:$result")
                    if(isSuccess && null != result && checkData(result)) {
                        callback?.onResult(result)
                    }
                })
                request.send()
                return request
            } else {
                CommonLog.d(TAG, "checkRequest patchAd is enabled")
                return null
            }
        }

        /**
         * Only these two spec codes count as patch ads; onParseData skips every other item.
         */
        fun isValidPatchAd(specCode: Int): Boolean {
            return specCode == SpecCode.LARGE_IMAGE.code ||
                    specCode == SpecCode.PATCH_AD.code
        }

        /**
         * Any code other than 2 or 3, including 0 or a negative, is treated as LINK.
         */
        private fun typeCodeFrom(typeCode: Int): TypeCode {
            return when (typeCode) {
                2 -> {
                    TypeCode.APP
                }
                3 -> {
                    TypeCode.INSTANT_APP
                }
                else -> {
                    TypeCode.LINK
                }
            }
        }

        /**
         * For APP ads this returns false when the package is already installed, so such items are
         * skipped. Without an app context it returns true. LINK and INSTANT_APP always pass.
         */
        fun isValidAdvert(typeCode: Int, pkgName: String): Boolean {
            val valid = true
            when (typeCodeFrom(typeCode)) {
                TypeCode.APP -> {
                    val context = AppContextHolder.getInstance().appContext
                    if (null != context) {
                        if (AppInfoUtils.isApkInstalled(context, pkgName)) {
                            return !valid
                        }
                    }
                    return valid
                }
                TypeCode.LINK -> {}
                TypeCode.INSTANT_APP -> {}
            }
            return valid
        }

        /**
         * A null list sends nothing; each URL is sent once with its own requester.
         */
        fun sendClickUrls(clickUrls: List<String>?) {
            val context = AppContextHolder.getInstance().appContext
            if (clickUrls != null) {
                for (url: String in clickUrls) {
                    ThirdPartyUrlRequester(context, url).send()
                }
            }
        }
    }

    /**
     * Assigned only in onSubscribe. Calling dispose before send has subscribed throws
     * UninitializedPropertyAccessException, so send must come first.
     */
    private lateinit var mDisposable : Disposable

    /**
     * Read fresh on every access, so each send uses the current AB test values.
     */
    val adtestSid: String
        get() = VideoLogNetwork.abtValues
    @SuppressLint("CheckResult")
    fun send() {
        // Null source, mediaNo and category become empty strings, and userSource is added only
        // when user info is held in memory.
        val params = HashMap<String, String?>()
        params["source"] = video.source ?: ""
        params["docid"] = video.articleId
        LoginManager.getInstance().getUserInfoFromMem()?.let {
            params["userSource"] = it.userSource
        }
        params["type"] = "post"
        params["phoneBrand"] = Build.BRAND ?: ""
        params["mediaNo"] = video.mediaNo ?: ""
        params["category"] = video.categoryListStr ?: ""
        params["abTestSid"] = adtestSid
        // The network call runs on the network IO executor and results are handled on the main
        // thread, so the callback may touch UI.
        patchAdService.request(params)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(object : Observer<BaseResult<VideoAdList?>> {

                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    // The body is parsed whether or not the call succeeded. A failure is logged
                    // with the server ret code, and a success with no usable item is logged as
                    // "-1". The callback's flag is true exactly when parsing found an ad, and its
                    // message is always null.
                    override fun onNext(bloBaseResult: BaseResult<VideoAdList?>) {
                        val result = onParseData(bloBaseResult.second)
                        if (!(bloBaseResult.first as ResultInfo).isSuccessful) {
                            AdHelper.statPatchAdRequestFailed(AppContextHolder.getInstance().appContext, (bloBaseResult.first as ResultInfo).ret.toString(), "")
                        } else if (result == null) {
                            AdHelper.statPatchAdRequestFailed(AppContextHolder.getInstance().appContext, "-1", "data is null")
                        }
                        if (null != callback) {
                            callback?.invoke((result != null), null, result)
                        }
                    }

                    // After reporting the error, dispose clears the callback so it cannot fire
                    // again.
                    override fun onError(e: Throwable) {
                        AdHelper.statPatchAdRequestFailed(AppContextHolder.getInstance().appContext, "-1", "exception")
                        if (null != callback) {
                            callback?.invoke(false, e.message, null)
                        }
                        dispose()
                    }

                    // dispose here nulls the callback after onNext, so the callback runs once per
                    // response.
                    override fun onComplete() {
                        dispose()
                    }
                })
    }

    fun dispose() {
        // The check skips a second dispose on a subscription already disposed.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose()
        }
        if (callback != null) {
            callback = null
        }
    }

    /**
     * Returns the first item with a patch spec code and a valid advert, or null when data, the
     * list or every item fails. For example, with a LARGE_IMAGE APP item whose package is
     * installed followed by a PATCH_AD LINK item, the second is returned.
     */
    private fun onParseData(data: VideoAdList?): PatchAdInfo? {
        if (data != null) {
            try {
                data.videoAdListList?.let {
                    for(item in it) {
                        if (isValidPatchAd(item.specCode) && isValidAdvert(item.typeCode, item.pkg)) {
                            // formId comes from the requested video, not the ad item; material and
                            // tracking lists go through the companion converters.
                            return PatchAdInfo(item.adId, item.bizType, item.brandName, item.clickUrlsList, item.copyWriter,
                                    item.dplUrl, item.isNotAd, item.posId, item.specCode, item.targetUrl, item.transparent,
                                    item.typeCode, item.updateTime, item.validTime, parseMatFrom(item.picUrlsList),
                                    item.backUpIds, item.btnCopywriter, item.pkg, item.statCode, item.exposeUrlsList,
                                    item.videoDuration, item.videoUrl, parseTrackInfoFrom(item.trackingList),
                                    item.videoConfList, video.formId,item.adSource,item.traceId, item.visibleTrack, item.tkCon, item.tkRef)

                        }
                    }
                }
            } catch (e: InvalidProtocolBufferException) {
                // malformed ad data is treated as no ad
            }
        }
        return null
    }
}
