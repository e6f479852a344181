/*
 * Routes an ad click to an opener chosen by its type code and reports the route taken through
 * AdOpenCallback. One code tries an instant app first and falls back on failure to deeplink, then
 * web. Another code tries deeplink, then web. Any other code opens the web page directly. Each
 * opener calls back only after it has started its open, so the callback names the route that was
 * used.
 */
package com.heytap.mid_kit.common.ad.acs.helper

import android.content.Context
import android.text.TextUtils
import com.heytap.mid_kit.common.ad.InstantAppOpenHelper
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.ixtavio.acs.base.ad.api.entity.AdEntity
import org.json.JSONException
import org.json.JSONObject

object AdOpenDispatcher {

    /**
     * openH5 fires right after DeepLinkHelper.openHtml returns, with no success check; openDpl and
     * openInstantApp fire only on reported success.
     */
    interface AdOpenCallback {
        fun openH5(ad: AdEntity)
        fun openDpl(ad: AdEntity)
        fun openInstantApp(ad: AdEntity)
    }

    @JvmStatic
    fun openAd(adEntity: AdEntity?, context: Context?, callback: AdOpenCallback) {
        // A null ad or context does nothing, and no callback fires.
        if (adEntity == null || context == null) return
        when (adEntity.typeCode) {
            "21" -> {               // web
                openWebOrDpl(adEntity, context, callback)
            }
            "25" -> {               // FastApp
                openInstant(adEntity, context, callback)
            }
            else -> {
                openHtml(adEntity, context, callback)
            }
        }
    }

    /**
     * The deeplink wins when it opens; otherwise the target URL is opened. For example, an empty
     * deeplinkUrl and a failed processDeepLinkSync both end in openHtml.
     */
    private fun openWebOrDpl(adEntity: AdEntity, context: Context, adOpenCallback: AdOpenCallback) {
        val openResult = openDpl(adEntity, context, adOpenCallback)
        if (!openResult) {
            openHtml(adEntity, context, adOpenCallback)
        }
    }

    // open deeplink
    private fun openDpl(adEntity: AdEntity, context: Context, adOpenCallback: AdOpenCallback): Boolean {
        // Returns false without trying when no deeplink is set, so the caller falls back to the
        // web page.
        if (!TextUtils.isEmpty(adEntity.deeplinkUrl)) {
            val deeplink = adEntity.deeplinkUrl
            val openResult = DeepLinkHelper.processDeepLinkSync(deeplink, context)
            if (openResult) {
                adOpenCallback.openDpl(adEntity)
            }
            return openResult
        }
        return false
    }

    // open h5
    private fun openHtml(adEntity: AdEntity, context: Context, adOpenCallback: AdOpenCallback) {
        val targetUrl = adEntity.targetUrl
        // The ad id is passed as a string built by concatenation.
        DeepLinkHelper.openHtml(context, targetUrl, "" + adEntity.adId, adEntity.title, true)
        adOpenCallback.openH5(adEntity)
    }

    // open instantApp
    private fun openInstant(adEntity: AdEntity, context: Context, adOpenCallback: AdOpenCallback) {
        val openHelper = InstantAppOpenHelper(context, adEntity.instantAppUrl, object : InstantAppOpenHelper.OpenStatCallback {
            override fun createModelStat(helper: InstantAppOpenHelper): ModelStat? = null
            override fun onUpdateModelStat(helper: InstantAppOpenHelper, model: ModelStat, isSuccess: Boolean) {}

            override fun onOpenInstantAppSuccess(helper: InstantAppOpenHelper) {
                adOpenCallback.openInstantApp(adEntity)
            }

            override fun onOpenInstantAppFailure(helper: InstantAppOpenHelper) {
                // On failure the ad goes through the same deeplink-then-web chain as the web type.
                openWebOrDpl(adEntity, context, adOpenCallback)
            }
        })
        val traceId = parseTraceId(adEntity)
        openHelper.checkOpen(InstantAppOpenHelper.Scene.LIST, traceId)
    }

    /**
     * Reads traceId from the transparent JSON, so {"traceId":"a1"} gives "a1". The result is an
     * empty string when the field is empty, the key is absent or the JSON is invalid.
     */
    private fun parseTraceId(adEntity: AdEntity): String {
        var result = ""
        if (!adEntity.transparent.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(adEntity.transparent)
                if (jsonObject.has("traceId")) {
                    result = jsonObject.optString("traceId")
                }
            } catch (ignored: JSONException) {
            }
        }
        return result
    }
}
