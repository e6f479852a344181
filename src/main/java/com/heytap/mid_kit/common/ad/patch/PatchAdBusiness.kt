/*
 * Requests a patch ad for a feed video, keeps the first usable ad from the protobuf response and
 * hands it to the caller. requestPatchAd checks a server switch. It then wraps the caller's
 * ResultCallback in a lambda that also validates the ad, and calls send. send runs the request on
 * the network executor and delivers results on the main thread. The Rx observer stores its
 * Disposable so that dispose can cancel the request and drop the callback; onComplete and onError
 * call dispose themselves. Companion helpers map protobuf materials and tracks, and fire click,
 * download and exposure tracking.
 */
package com.heytap.mid_kit.common.ad.patch

import android.content.Context
import android.os.Build
import android.view.View
import com.google.protobuf.InvalidProtocolBufferException
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppUtils
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.ResultCallback
import com.heytap.mid_kit.common.ad.patch.PatchConstants.TAG
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.ixtavio.monitor.api.AdMonitorManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Each instance carries one request; callback receives the success flag, an error message and the
 * parsed ad, and dispose sets it to null so results arriving after cancellation reach nobody.
 */
class PatchAdBusiness constructor(
    val video: FeedsVideoInterestInfo,
    var callback: ((Boolean, String?, PatchAdInfo?) -> Unit)?
) {
    /**
     * Set in onSubscribe; dispose cancels the request through it.
     */
    private lateinit var mDisposable: Disposable

    companion object {

        /**
         * The service is built once, on first use, from the main domains and is shared by every
         * instance.
         */
        private val patchAdServiceLazy = lazy {
            YoliDomains.getMainDomains().service(PatchAdService::class.java)
        }

        private fun getPatchAdService2(): PatchAdService = patchAdServiceLazy.value

        /**
         * Returns null without sending when the server value patchAdEnabled is false; a missing
         * key counts as enabled because the default passed is true. Otherwise the returned
         * instance lets the caller dispose the pending request.
         */
        fun requestPatchAd(
            video: FeedsVideoInterestInfo,
            callback: ResultCallback<PatchAdInfo, Void>?,
            context: Context
        ): PatchAdBusiness? {
            // Patch ads can be switched off by the server config
            if (!ServerConfigManager.getInstance(context)
                    .getBoolean(patchAdEnabledKey, true)
            ) {
                CommonLog.d(TAG, "checkRequest patchAd is enabled")
                return null
            }
            val patchAdBusiness = PatchAdBusiness(video) { success, msg, data ->
                CommonLog.d(TAG, "checkRequest-onResult.success:$success,msg:$msg,info:$data")
                // Failures and rejected ads never reach the caller's callback; only a successful,
                // non-null ad that passes checkAdData is delivered.
                if (success && data != null && checkAdData(data)) {
                    callback?.onResult(data)
                }
            }
            patchAdBusiness.send()
            return patchAdBusiness
        }

        /**
         * A null ad fails; otherwise the result depends on the type that toTypeCode maps the ad's
         * code to.
         */
        private fun checkAdData(patchAdInfo: PatchAdInfo?): Boolean {
            if (patchAdInfo == null) {
                return false
            }
            // Only app ads are rejected when their fields are missing
            return when (toTypeCode(patchAdInfo.typeCode)) {
                TypeCode.APP -> {
                    // An app ad passes only when both the package name and the target URL are
                    // non-empty.
                    StringUtils.isNotEmpty(patchAdInfo.pkg) && StringUtils.isNotEmpty(
                        patchAdInfo.targetUrl
                    )
                }
                TypeCode.LINK -> {
                    StringUtils.isNotEmpty(patchAdInfo.targetUrl)
                    true
                }
                TypeCode.INSTANT_APP -> {
                    StringUtils.isNotEmpty(patchAdInfo.dplUrl) && StringUtils.isNotEmpty(
                        patchAdInfo.targetUrl
                    )
                    true
                }
            }
        }

        /**
         * Copies the id and URL of each protobuf material in order; an empty input gives an empty
         * list.
         */
        fun toMaterialList(picUrlsList: List<PbVideoAdPatch.MatInfo>): List<MaterialInfo> {
            val result = ArrayList<MaterialInfo>()
            picUrlsList.forEach {
                result.add(MaterialInfo(it.matId, it.matUrl))

            }
            return result
        }

        /**
         * Keeps each track's type together with its whole URL list.
         */
        fun toTrackList(trackingList: List<PbVideoAdPatch.TrackInfo>): List<TrackInfo> {
            val result = ArrayList<TrackInfo>()
            trackingList.forEach {
                result.add(TrackInfo(it.type, it.urlsList))
            }
            return result
        }

        /**
         * Only the large-image and patch-ad spec codes pass, and parseAdList skips entries with
         * any other spec.
         */
        fun isSpecCodeSupported(specCode: Int): Boolean {
            return specCode == SpecCode.LARGE_IMAGE.code || specCode == SpecCode.PATCH_AD.code
        }

        /**
         * Unknown codes fall back to LINK: 2 gives APP, 3 gives INSTANT_APP, and 0, 1 or 7 all
         * give LINK.
         */
        private fun toTypeCode(typeCode: Int): TypeCode {
            return when (typeCode) {
                2 -> TypeCode.APP
                3 -> TypeCode.INSTANT_APP
                else -> {
                    TypeCode.LINK
                }
            }
        }

        /**
         * Returns false only for an APP ad whose package is installed; every other type counts as
         * not installed, so parseAdList never drops link or instant-app ads on this check.
         */
        fun isAppNotInstalled(typeCode: Int, pkgName: String): Boolean {
            return when (toTypeCode(typeCode)) {
                TypeCode.APP -> {
                    val appContext = AppContextHolder.getInstance().appContext
                    // Without an app context, the package is treated as not installed.
                    val isInstalled = appContext != null && AppUtils.isPackageInstalled(
                        appContext,
                        pkgName
                    )
                    !isInstalled
                }
                else -> {
                    true
                }
            }
        }

        /**
         * Sends one ThirdPartyUrlRequester per URL; a null list sends nothing.
         */
        fun sendClickTracks(urls: List<String>?) {
            val context = AppContextHolder.getInstance().appContext
            urls?.forEach {
                ThirdPartyUrlRequester(context, it).send()
            }
        }

        /**
         * Reports each exposure URL to AdMonitorManager for viewability against the given ad view;
         * a null list reports nothing.
         */
        fun reportExposure(linkUrls: List<String>?, adView: View) {
            linkUrls?.forEach {
                AdMonitorManager.getInstance().onViewabilityExpose(
                    AppContextHolder.getInstance().appContext, it,
                    adView
                )
            }
        }

        /**
         * Download tracks take the same path as click tracks, one request per URL.
         */
        fun sendDownloadTracks(urls: List<String>?) {
            val context = AppContextHolder.getInstance().appContext
            urls?.forEach {
                ThirdPartyUrlRequester(context, it).send()
            }
        }

        private const val patchAdEnabledKey = "patchAdEnabled"
        private const val defaultEnabled = false
    }

    /**
     * Cancels the request if it is still running and clears the callback, so no later result is
     * delivered.
     */
    fun dispose() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed) {
                mDisposable.dispose()
            }
            callback?.let {
                callback = null
            }
        }
    }

    /**
     * Builds the query from the video. A null source or mediaNo becomes an empty string,
     * userSource is added only for a logged-in user, and type is always post.
     */
    fun send() {
        val params = HashMap<String, String>()
        params["source"] = video.source.orEmpty()
        params["docid"] = video.articleId
        LoginManagerDelegate.getInstance().loggedInUser?.apply {
            params["userSource"] = userSource
        }
        params["type"] = "post"
        params["phoneBrand"] = Build.BRAND ?: ""
        params["mediaNo"] = video.mediaNo.orEmpty()
        // The request runs on the network IO executor and results arrive on the main-thread
        // executor, so the callback may touch views.
        getPatchAdService2()
            .getVideoAds(params)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                    dispose()
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept so that dispose can cancel this subscription.
                    mDisposable = d
                }

                override fun onNext(t: Any) {
                    handleResult(t as BaseResult<PbVideoAdPatch.VideoAdList>)
                }

                override fun onError(e: Throwable) {
                    // An error is reported with code -1 before the caller is told of it, and the
                    // request is then disposed.
                    AdHelper.reportAdFailure(AppContextHolder.getInstance().appContext, "-1", "exception")
                    callback?.invoke(false, e.message, null)
                    dispose()
                }

                private fun handleResult(response: BaseResult<PbVideoAdPatch.VideoAdList>) {
                    // The ad list is parsed even when the response failed, so the success flag
                    // passed to the callback depends only on whether an ad was found.
                    val result = parseAdList(response.second)
                    // A server failure is reported with its ret code; a successful response with
                    // no usable ad is reported as data is null.
                    if (!response.first.isSuccessful) {
                        AdHelper.reportAdFailure(AppContextHolder.getInstance().appContext, response.first.ret.toString(), "")
                    } else if (result == null) {
                        AdHelper.reportAdFailure(AppContextHolder.getInstance().appContext, "-1", "data is null")
                    }
                    callback?.invoke(result != null, null, result)
                }
            })
    }

    // Picks the first ad with a supported spec whose app is not installed yet
    private fun parseAdList(data: PbVideoAdPatch.VideoAdList?): PatchAdInfo? {
        // The return inside forEach leaves on the first match, so later entries are not examined;
        // null data or no match yields null.
        try {
            data?.videoAdListList?.forEach {
                if (isSpecCodeSupported(it.specCode) &&
                    isAppNotInstalled(it.typeCode, it.pkg)
                ) {
                    // formId comes from the requested video, not from the ad entry.
                    return PatchAdInfo(
                        it.adId,
                        it.bizType,
                        it.brandName,
                        it.clickUrlsList,
                        it.copyWriter,
                        it.dplUrl,
                        it.isNotAd,
                        it.posId,
                        it.specCode,
                        it.targetUrl,
                        it.transparent,
                        it.typeCode,
                        it.updateTime,
                        it.validTime,
                        toMaterialList(it.picUrlsList),
                        it.backUpIds,
                        it.btnCopywriter,
                        it.pkg,
                        it.statCode,
                        it.exposeUrlsList,
                        it.videoDuration,
                        it.videoUrl,
                        toTrackList(it.trackingList),
                        it.videoConfList,
                        video.formId,
                        it.adSource,
                        it.traceId,
                        it.visibleTrack
                    )
                }
            }
        } catch (e: InvalidProtocolBufferException) {
        }
        return null
    }
}
