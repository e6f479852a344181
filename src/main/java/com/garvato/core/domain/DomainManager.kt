/*
 * Resolves service host names in three layers: an in-memory map, values saved in CommonPref, and
 * string resources as the last fallback. updateSetting takes a pushed map, saves each non-empty
 * value for a known key to preferences and overwrites the cache. The getters call getValue, which
 * fills empty cache entries lazily. Test hosts are made by string replacement on the resolved
 * value, except the platform video one, which is handed to an SpdtUnionDomainConvert from
 * ServiceLocator.
 */
package com.garvato.core.domain

import android.text.TextUtils
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.sdkwrapper.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref

/**
 * 域名管理
 */
object DomainManager {
    const val mYyComKey = "key_m_yy_com"
    @JvmStatic
    val mYYCom: String 
        get() = getValue(mYyComKey, R.string.domain_m_yy_com)

    const val webYyComKey = "key_web_yy_com"
    @JvmStatic
    val webYYCom: String 
        get() = getValue(webYyComKey, R.string.domain_web_yy_com)
    /**
     * String.replace changes every "web" in the host, not just a prefix, so "web.a.com" becomes
     * "webtest.a.com".
     */
    @JvmStatic
    val webTestYYCom: String
        get() = webYYCom.replace("web", "webtest")

    const val key3qYyCom = "key_3q_yy_com"
    @JvmStatic
    fun get3gYyCom(): String = getValue(key3qYyCom, R.string.domain_3g_yy_com)

    const val wUnionChannelYyComKey = "key_w_union_channel_yy_com"
    @JvmStatic
    val wUnionChannelYyCom: String
        get() = getValue(wUnionChannelYyComKey, R.string.domain_w_union_channel_yy_com)
    /**
     * Every "w-" in the host becomes "wtest-".
     */
    @JvmStatic
    val wUnionChannelTestYyCom: String
        get() = wUnionChannelYyCom.replace("w-", "wtest-")

    const val platformVideoYyComKey = "key_platform_video_yy_com"
    @JvmStatic
    val platformVideoYyCom: String
        get() = getValue(platformVideoYyComKey, R.string.domain_platform_video_yy_com)

    /**
     * The rewrite rule depends on which SpdtUnionDomainConvert implementation ServiceLocator
     * returns.
     */
    @JvmStatic
    val platformVideoTestYyCom: String
        get() = domainConvert.getPlatformVideoTestYyCom(getValue(platformVideoYyComKey, R.string.domain_platform_video_yy_com))


    const val reportplfYyComKey = "key_reportplf_yy_com"
    @JvmStatic
    val reportplfYyCom: String
        get() = getValue(reportplfYyComKey, R.string.domain_reportplf_yy_com)

    const val kfYyComKey = "key_kf_yy_com"
    @JvmStatic
    val kfYyCom: String
        get() = getValue(kfYyComKey, R.string.domain_kf_yy_com)

    const val kfAppYyComKey = "key_kfapp_yy_com"
    @JvmStatic
    val kfAppYyCom: String
        get() = getValue(kfAppYyComKey, R.string.domain_kfapp_yy_com)


    const val dataAqYyComKey = "key_dataaq_yy_com"
    @JvmStatic
    val dataAqYyCom: String
        get() = getValue(dataAqYyComKey, R.string.domain_dataaq_yy_com)

    const val downhdLogoYyComKey = "key_downhdlogo_yy_com"
    @JvmStatic
    val downhdLogoYyCom: String
        get() = getValue(downhdLogoYyComKey, R.string.domain_downhdlogo_yy_com)

    const val isodaInforeceiverYyComKey = "Key_isoda_inforeceiver_yy_com"
    @JvmStatic
    val isodaInforeceiverYyCom: String
        get() = getValue(isodaInforeceiverYyComKey, R.string.domain_isoda_inforeceiver_yy_com)

    const val imobfeedbackYyComKey = "key_imobfeedback_yy_com"
    @JvmStatic
    val imobfeedbackYyCom: String
        get() = getValue(imobfeedbackYyComKey, R.string.domain_imobfeedback_yy_com)

    const val bs2ulYyComKey = "key_bs2ul_yy_com"

    @JvmStatic
    val bs2ulYYCom: String
        get() = getValue(bs2ulYyComKey, R.string.domain_bs2ul_yy_com)

    const val bs2dlYyComKey = "key_bs2dl_yy_com"

    @JvmStatic
    val bs2dlYYCom: String
        get() = getValue(bs2dlYyComKey, R.string.domain_bs2dl_yy_com)

    /**
     * Swaps each occurrence of the literal host "downhdlogo.example" in the URL for the currently
     * resolved downhdLogoYyCom.
     */
    @JvmStatic
    fun replaceDownhdLogoYyComDomain(originUrl: String) =
        originUrl.replace("downhdlogo.example", downhdLogoYyCom)


    const val yyComKey = "key_yy_com"
    @JvmStatic
    fun getYYCom(): String = getValue(yyComKey, R.string.domain_yy_com)

    /**
     * An empty string marks a key as not loaded yet. updateSetting only walks these keys, so a
     * domain missing here ignores pushed values, though getValue still loads it.
     */
    private val settings = mutableMapOf(
        mYyComKey to "",
        key3qYyCom to "",
        webYyComKey to "",
        wUnionChannelYyComKey to "",
        platformVideoYyComKey to "",
        reportplfYyComKey to "",
        kfYyComKey to "",
        kfAppYyComKey to "",
        dataAqYyComKey to "",
        downhdLogoYyComKey to "",
        isodaInforeceiverYyComKey to "",
        imobfeedbackYyComKey to "",
        bs2ulYyComKey to "",
        bs2dlYyComKey to "",
        yyComKey to ""
    )

    /**
     * Resolved once, when the object is first initialized.
     */
    private val domainConvert: SpdtUnionDomainConvert = ServiceLocator.of(SpdtUnionDomainConvert::class.java)

    /**
     * Missing or empty pushed values return false, so a push can never clear a stored domain; a
     * non-empty value is also written to CommonPref.
     */
    private fun checkUpdate(map: Map<String, String>, spKey: String): Boolean {
        if (!(map.containsKey(spKey)) || TextUtils.isEmpty(map[spKey])) {
            return false
        }
        CommonPref.getInstance().putString( spKey, map[spKey])
        return true
    }


    @JvmStatic
    fun updateSetting(map: Map<String,String>) {
        MLog.info("DomainManager", "updateSetting $map")
        // Writing to an existing key does not change the map's structure, so iterating settings
        // while assigning to it does not throw.
        settings.forEach {
            if (checkUpdate(map, it.key)) {
                map[it.key]?.let { value -> settings[it.key] = value }
            }
        }
    }

    // Cached value first, then the stored preference, falling back to the string resource.
    fun getValue(key: String, defaultRes: Int): String {
        // The check is true for an absent key (null != false) and for an empty cached value. Once
        // a value is non-empty it stays cached, so only updateSetting replaces it.
        if (settings[key]?.isEmpty() != false) {
            settings[key] =
                CommonPref.getInstance().getString(key, BasicConfig.getInstance().appContext.getString(defaultRes))
        }
        return settings[key]!!
    }

}
