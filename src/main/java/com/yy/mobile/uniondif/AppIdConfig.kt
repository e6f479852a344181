/*
 * Exposes one shared AppIds value whose members have defaults that an implementation may override,
 * leaving only sceneId abstract. AppIds_SpdtFactory asks a flavour creator first and a general
 * creator second. getAppIds returns the value held by the SpdtProperty delegate built from the
 * AppIds class.
 */
package com.yy.mobile.uniondif

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.flavor.SpdtProperty
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.AppIdsCreator
import com.teldafen.mobile.spdt.factory.AppIdsFlavorCreator

object AppIdConfig {

    @SpdtExpect
    interface AppIds {
        /**
         * The only member without a default, so every implementation must supply it.
         */
        val sceneId: Int
        val hiidoAppKey: String get() = "YOUR_HIIDO_APP_KEY"
        val udbAppId: String get() = "YOUR_UDB_APP_ID"
        val udbAppKey: String get() = "YOUR_UDB_APP_KEY"
        val crashSdkAppId: String get() = "YOUR_CRASH_SDK_APP_ID"
        val pluginCenterAppid: String get() = "YOUR_PLUGIN_CENTER_APP_ID"
        val pkPluginCenterId: Long get() = 87L
        val yiqiboPluginCenterId: Long get() = 108L
        val pkLianmaiType: Int get() = 0
        val yiqiboLianmaiType: Int get() = 0
        val abtestAppid: String get() = ""
        val gslbAppId: String get() = "YOUR_GSLB_APP_ID"
        val qosHttpScode: Int get() = 0
        val appKey: String get() = "YOUR_APP_KEY"
        val appSecret: String get() = "YOUR_APP_SECRET"
        val signKey: String get() = "YOUR_SIGN_KEY"
        /**
         * Computed from appKey on each read, so an implementation that overrides appKey but not
         * channelName reports that overridden key here.
         */
        val channelName: String get() = appKey
        val appSource: String get() = "yylive"
        val appUuid: String get() = ""
        val token: String get() = ""
        val version: Int get() = 0
        val timestamp: Long get() = 0L
    }

    @SpdtKeep
    class AppIds_SpdtFactory : SpdtFactory<AppIds> {
        override fun create(): AppIds? {
            // AppIdsFlavorCreator is asked before AppIdsCreator, so a non-null result from the
            // flavour creator hides the general one.
            val creators = listOf(AppIdsFlavorCreator(), AppIdsCreator())
            // The first creator that yields an implementation wins
            for (creator in creators) {
                val ids = creator.create()
                if (ids != null) {
                    return ids
                }
            }
            // Reached only when both creators return null.
            return null
        }
    }

    private val ids: AppIds by SpdtProperty(AppIds::class.java)

    @JvmStatic
    fun getAppIds(): AppIds = ids
}
