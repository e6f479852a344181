/*
 * Loads config lists from the server, choosing the production or test endpoint by environment.
 * Each subscription sends one request. The response envelope holds typed wrappers, and
 * parseConfigList picks the first wrapper whose type code maps to the requested class. It re-reads
 * that wrapper's data as that class and, for OppoExtensionConfig, copies the wrapper's show times
 * into every item. Parse failures, a missing type and HTTP errors all end the Single with onError.
 */
package com.teldafen.mobile.heytap.config

import com.teldafen.mobile.heytap.config.data.ConfigItem
import com.teldafen.mobile.heytap.config.data.OppoChatGuideConfig
import com.teldafen.mobile.heytap.config.data.OppoChatNoticeConfig
import com.teldafen.mobile.heytap.config.data.OppoEncourageGiftConfig
import com.teldafen.mobile.heytap.config.data.OppoExtensionConfig
import com.teldafen.mobile.heytap.config.data.OppoLiveConfigWrapper
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.EnvUriSetting
import com.garvato.core.live.basedata.BaseNetData
import com.garvato.core.live.basedata.mGson
import com.garvato.core.utils.CommonParamUtil
import com.garvato.core.utils.ParameterizedTypeImpl

import io.reactivex.Single
import io.reactivex.SingleEmitter

class OppoRemoteConfigRepo : ConfigRepo2 {

    /**
     * A getter, so the environment is checked again on every request rather than once.
     */
    private val url: String
        get() {
            return if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
                "http://config.example/nav/config"
            } else {
                "http://config-test.example/nav/config"
            }
        }
    /**
     * Maps a wrapper's type code to its config class; wrappers with any other code never match.
     */
    private val configClassByType: Map<Int, Class<out ConfigItem>> = mapOf(
            CONFIG_TYPE_FIRST to OppoEncourageGiftConfig::class.java,
            CONFIG_TYPE_SECOND to OppoChatGuideConfig::class.java,
            CONFIG_TYPE_THIRD to OppoExtensionConfig::class.java,
            CONFIG_TYPE_FOURTH to OppoChatNoticeConfig::class.java
    )

    override fun <Config : ConfigItem> requestConfigs(cls: Class<Config>): Single<List<Config>> {
        // Single.create is cold: nothing is sent until subscription, and each subscriber triggers
        // its own request.
        return Single.create { emitter: SingleEmitter<List<Config>> ->
            HttpManager.instance().submitStringQueryRequest(url, CommonParamUtil.fillCommonParam(),
                    object : ResponseListener<String> {
                        override fun onResponse(response: String) {
                            try {
                                // parseConfigList throws when nothing matches, so a missing config
                                // also reaches the subscriber through onError.
                                emitter.onSuccess(parseConfigList(response, cls))
                            } catch (e: Exception) {
                                MLog.error(TAG, "get $cls from remote, parse error = ${e.message}")
                                emitter.onError(e)
                            }
                        }
                    },
                    object : ErrorListener {
                        override fun onErrorResponse(error: RequestError) {
                            MLog.error(TAG, "get $cls from remote, error = ${error.message}")
                            emitter.onError(error)
                        }
                    }
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Config : ConfigItem> parseConfigList(jsonStr: String, configClass: Class<Config>): List<Config> {
        val gson = mGson
        val type = ConfigListTypeToken().type
        val baseData = mGson.fromJson(jsonStr, type) as BaseNetData<List<OppoLiveConfigWrapper<List<Config>>>>
        // If data is null or empty, the loop is skipped and the exception below is thrown.
        baseData.data?.forEach {
            // For example, a request for OppoChatGuideConfig matches the first wrapper with type
            // 10003, and later wrappers of that type are ignored.
            if (configClass == configClassByType[it.type]) {
                val enclosingType = ParameterizedTypeImpl(List::class.java, arrayOf(configClass))
                val configs = gson.fromJson(gson.toJson(it.data), enclosingType) as List<Config>

                //将外层的全局配置写入具体的配置中
                if (OppoExtensionConfig::class.java == configClass) {
                    // For OppoExtensionConfig the three show times sit on the wrapper, so one
                    // ExtensibleShowTimeConfig is shared by all its items.
                    val vacancyTimeConfig = ExtensibleShowTimeConfig(
                            it.leftTopShowTime,
                            it.rightTopShowTime,
                            it.rightBottomShowTime
                    )
                    configs.forEach { config ->
                        if (config is OppoExtensionConfig) {
                            config.timeConfig = vacancyTimeConfig
                        }
                    }
                }

                MLog.info(TAG, "get $configClass from remote, config = $configs")
                return configs
            }
        }
        // Reached when no wrapper's type maps to configClass.
        throw NoSuchElementException("No config of $configClass found.")
    }


    companion object {
        private const val TAG = "OppoRemoteConfigRepo"
        /**
         * Wire type codes, used only as keys of configClassByType.
         */
        private const val CONFIG_TYPE_FIRST = 10002
        private const val CONFIG_TYPE_SECOND = 10003
        private const val CONFIG_TYPE_THIRD = 10004
        private const val CONFIG_TYPE_FOURTH = 10005
    }
}
