/*
 * Loads business items for a service-method call: parameter handlers fill a query from the call
 * arguments, the converter may rewrite the query map, and matching entities from a module cache
 * are converted one by one. An empty result falls back to the query's default value, and any
 * exception yields null.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.adapter.Cache2
import com.heytap.baselib.cloudctrl.adapter.Converter
import com.heytap.baselib.cloudctrl.adapter.Converter2
import com.heytap.baselib.cloudctrl.bean.CoreEntity
import com.heytap.baselib.cloudctrl.bean.QueryParams
import com.heytap.baselib.cloudctrl.bean.ServiceMethod

internal class EntityCall<T>(
    ccfit: CloudConfig,
    private val methodParams: ServiceMethod,
    private val args: Array<Any>,
    private val entityConverter: Converter<CoreEntity, T>
) : ListSource<T> {


    /**
     * Fetched or created once per call object, keyed by the method's module id.
     */
    private val entityProvider = ccfit.getOrCreateModule(methodParams.moduleId, 0) as Cache2<CoreEntity>

    override fun getItems(): List<T>? {
        return try {
            val queryParams = QueryParams()
            // arguments are consumed only by the non-null handlers, in order
            var index = 0
            methodParams.parameterHandlers?.forEach { parameterHandler ->
                if (parameterHandler != null) {
                    // Handlers [A, null, B] with args [x, y] give A(x), B(y).
                    parameterHandler.handle(queryParams, args[index])
                    index++
                }
            }
            applyQueryMap(queryParams)
            var result: List<T> = entityProvider.load(queryParams).filterNotNull().map {
                //EntityCall 返回结果的业务实体在具体业务处定义
                @Suppress("UNCHECKED_CAST")
                entityConverter.convert(it)!!
            }
            val hitDefaultValue = queryParams.defaultValue
            // A List default is returned as is; any other value becomes a one-item list.
            if (result.isEmpty() && hitDefaultValue != null) {
                result = if (hitDefaultValue is List<*>) {
                    hitDefaultValue
                } else {
                    listOf(hitDefaultValue)
                } as List<T>
            }
            result
        } catch (e: Exception) {
            // Covers failures in handlers, argument indexing, loading and the !! on a null
            // converted value.
            null
        }
    }

    private fun applyQueryMap(queryParams: QueryParams) {
        queryParams.queryMap?.takeIf { it.isNotEmpty() }?.let { map ->
            @Suppress("UNCHECKED_CAST")
            (entityConverter as? Converter2<Map<String, String>, Map<String, String>>)?.let {
                val back = it.convert2(map)
                // Refilled in place so the converted entries reach load through the same
                // QueryParams.
                map.clear()
                map.putAll(back as Map<out String, String>)
            }
        }
    }
}
