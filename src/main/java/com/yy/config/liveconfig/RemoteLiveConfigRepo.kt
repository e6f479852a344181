/*
 * Fetches live-room page configs over HTTP and turns one entry of the response into a typed list.
 * requestConfig wraps the callback-based request in a Single. parse decodes the body into wrappers
 * and picks the first wrapper whose type id maps, through getConfigClsMap, to the requested class.
 * Subclasses supply the URL and the id-to-class map, and useCache is ignored here.
 */
package com.yy.config.liveconfig

import com.google.gson.reflect.TypeToken
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.config.liveconfig.data.LiveConfig
import com.yy.config.liveconfig.data.LiveConfigWrapper
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.basedata.BaseNetData
import com.garvato.core.live.basedata.mGson
import com.garvato.core.utils.CommonParamUtil
import com.garvato.core.utils.ParameterizedTypeImpl
import io.reactivex.Single
import java.lang.reflect.Type

/**
 * 从远端拉配置数据
 */
open class RemoteLiveConfigRepo : LiveConfigRepo {

    @Suppress("UNCHECKED_CAST")
    override fun <Config : LiveConfig> requestConfig(
        cls: Class<Config>,
        useCache: Boolean,
    ): Single<MutableList<Config?>> {
        // Single.create adapts the listener callbacks so that only one of onSuccess or onError
        // fires. The request is sent on each subscription, not when the Single is built.
        return Single.create<MutableList<Config?>> { emitter ->
            HttpManager.instance().submitStringQueryRequest(getUrl(),
                CommonParamUtil.fillCommonParam(), ResponseListener<String> {
                    // Parse failures become onError, including the NoSuchElementException that
                    // parse throws when nothing matches. The early return keeps onSuccess from
                    // also being called.
                    val result = try {
                        parse(it, cls)
                    } catch (e: Exception) {
                        MLog.error(TAG, "get $cls from remote, parse error = ${e.message}")
                        emitter.onError(e)
                        return@ResponseListener
                    }
                    emitter.onSuccess(result)
                }, ErrorListener { error: RequestError ->
                    MLog.error(TAG, "get $cls from remote, error = ${error.message}")
                    emitter.onError(error)
                })
        }
    }

    /**
     * Subclasses override this to give the endpoint that is queried.
     */
    open fun getUrl(): String {
        return ""
    }

    /**
     * Maps a wrapper's type id to the config class it carries. With the default empty map no
     * wrapper matches, so every request fails inside parse.
     */
    open fun getConfigClsMap(): Map<Int, Any> {
        return emptyMap()
    }


    @Suppress("UNCHECKED_CAST")
    private fun <Config : LiveConfig> parse(
        rsp: String,
        cls: Class<Config>,
    ): MutableList<Config?> {
        val gson = mGson
        // 将数据解析成 List<LiveConfigWrapper> 格式
        val wrappers: BaseNetData<List<LiveConfigWrapper>> = mGson.fromJson(rsp,
            ConfigListTypeToken().type) as BaseNetData<List<LiveConfigWrapper>>
        // 得到指定类型的配置
        val matchConfig = wrappers.data?.firstNotNullOfOrNull { wrapper ->
            if (cls == getConfigClsMap()[wrapper.type]) {
                // The element type cls is known only at runtime, so the List<cls> Type is built by
                // hand for Gson. For example, cls = ExtensionConfig gives List<ExtensionConfig>.
                val listType = ParameterizedTypeImpl(List::class.java, arrayOf(cls) as Array<out Type>)
                // wrapper.data is serialized back to JSON and read again with the concrete list
                // type.
                val configList: MutableList<Config?> =
                    gson.fromJson(gson.toJson(wrapper.data), listType)
                if (cls == ExtensionConfig::class.java){
                    // 角标的配置特殊，需要将展示时长当做公用配置放到ExtensionConfig中
                    val timeConfig = ExtensibleShowTimeConfig(
                        wrapper.leftTopShowTime,
                        wrapper.rightTopShowTime,
                        wrapper.rightBottomShowTime
                    )
                    // Every ExtensionConfig in the list gets the same timeConfig instance.
                    // Elements that fail the is check, including nulls, are left untouched.
                    configList.forEach {
                        if (it is ExtensionConfig){
                            it.timeConfig = timeConfig
                        }
                    }
                }
                MLog.info(TAG, "get $cls from remote, config = $configList")
                configList
            } else {
                // Returning null makes firstNotNullOfOrNull move on to the next wrapper. For
                // example, with wrapper types [1, 3] and map {3 → cls}, the first wrapper is
                // skipped and the second one's list is returned.
                null
            }
        }
        // Reached when the response data is null or no wrapper's type maps to cls.
        return matchConfig ?: throw NoSuchElementException("No config of $cls found.")
    }

    /**
     * A TypeToken subclass keeps the full generic type BaseNetData<List<LiveConfigWrapper>> at
     * runtime, which a plain class literal would lose.
     */
    private class ConfigListTypeToken : TypeToken<BaseNetData<List<LiveConfigWrapper>>>()

    companion object {
        private const val TAG = "RemoteLiveConfigRepo"
    }
}
