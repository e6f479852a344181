/*
 * Supplies the remote live-config repo with its table of config types and with its endpoint URL.
 * getConfigClsMap pairs each numeric config type with the config class that holds its data. getUrl
 * picks the production or the test endpoint from the current environment setting.
 */
package com.teldafen.mobile.heytap.remoteconfig

import com.yy.config.liveconfig.RemoteLiveConfigRepo
import com.yy.config.liveconfig.data.ChatNoticeConfig
import com.yy.config.liveconfig.data.EncourageGiftConfig
import com.yy.config.liveconfig.data.ChatGuideConfig
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.config.liveconfig.data.ModifyInfoGuideConfig
import com.garvato.core.EnvUriSetting

/**
 * @Des 远程配置数据
 */
class RemoteConfigSource : RemoteLiveConfigRepo() {

    companion object {
        private const val TAG = "OPRemoteConfigRepo"

        /**
         * Each id is used once as a key in getConfigClsMap; mapOf keeps only the last value for a
         * duplicate key, so the ids must stay distinct.
         */
        private const val CONFIG_TYPE_BASE = 10002
        private const val CONFIG_TYPE_CHAT_GUIDE = 10003
        private const val CONFIG_TYPE_EXTENSION = 10004
        private const val CONFIG_TYPE_SUB = 10005
        private const val CONFIG_TYPE_MODIFY_INFO_GUIDE = 10010
    }

    override fun getConfigClsMap(): Map<Int, Any> {
        // The values are Class objects typed as Any, so adding a config type needs both a constant
        // and an entry here.
        return mapOf(
                CONFIG_TYPE_BASE to EncourageGiftConfig::class.java,
                CONFIG_TYPE_CHAT_GUIDE to ChatGuideConfig::class.java,
                CONFIG_TYPE_EXTENSION to ExtensionConfig::class.java,
                CONFIG_TYPE_SUB to ChatNoticeConfig::class.java,
                CONFIG_TYPE_MODIFY_INFO_GUIDE to ModifyInfoGuideConfig::class.java
        )
    }

    override fun getUrl(): String {
        // Any setting other than Product selects the test endpoint.
        return if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
            "http://w.config.example/nav/config"
        } else {
            "http://wtest.config.example/nav/config"
        }
    }
}
