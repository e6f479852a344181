/*
 * Runs one entity query for a declared config method. The call's arguments are fed through the
 * method's parameter handlers into an EntityQueryParams, and the query map may then be rewritten
 * by the converter. Next the module's entity provider is queried and each returned CoreEntity is
 * converted to T. An empty result falls back to the parameters' default value, and any exception
 * makes the whole query return null.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.`interface`.Converter
import com.heytap.baselib.cloudctrl.`interface`.EntityProvider
import com.heytap.baselib.cloudctrl.`interface`.QueryConverter
import com.heytap.baselib.cloudctrl.bean.CoreEntity
import com.heytap.baselib.cloudctrl.bean.EntityQueryParams
import com.heytap.baselib.cloudctrl.bean.ServiceMethod

/**
 * 实体查询
 */
class EntityQueryCall<T>(
    ccfit: CloudConfig,
    private val methodParams: ServiceMethod,
    private val args: Array<Any>, private val entityConverter: Converter<CoreEntity, T>
) : EntityQuery<T> {
    /**
     * The provider is obtained once per call object, keyed by the method's module id with a fixed
     * second argument of 0.
     */
    private val entityProvider: EntityProvider<CoreEntity> =
        ccfit.newEntityProvider(methodParams.moduleId, 0) as EntityProvider<CoreEntity>

    override fun queryEntities(): List<T>? {
        try {
            val queryParams = EntityQueryParams()

            var argIndex = 0
            val handlers =
                methodParams.parameterHandlers
            if (handlers != null) {
                val count = handlers.size
                // Null handler slots are skipped without consuming an argument, so args line up
                // only with the non-null handlers: handlers [h0, null, h2] read args[0] and
                // args[1].
                for (i in 0 until count) {
                    val handler: ParameterHandler<Any>? = handlers[i]
                    if (handler != null) {
                        handler.apply(queryParams, args[argIndex])
                        argIndex++
                    }
                }
            }

            // This must run after the handlers, since they are what fill the query map.
            convertQueryParams(queryParams)
            val list = entityProvider.queryEntities(queryParams).filterNotNull()
            val source: MutableCollection<T> = ArrayList()
            for (item in list) {
                // A converter returning null throws here, which the catch turns into a null result
                // for the whole query.
                val element: T = entityConverter.convert(item)!!
                source.add(element)
            }

            var entities = source as List<T>
            // With no entities, a List default is returned as is, and any other default is wrapped
            // as a one-element list.
            if (entities.isEmpty() && queryParams.defaultValue != null) {
                var defaultValue = queryParams.defaultValue
                if (defaultValue is List<*>) {
                    val values = defaultValue
                    entities = values as List<T>
                } else {
                    entities = listOf(defaultValue) as List<T>
                }
            }

            return entities
        } catch (e: Exception) {
            // a failed query yields null
        }

        return null
    }
    private fun convertQueryParams(queryParams: EntityQueryParams) {
        // The map is cleared and refilled rather than replaced, so queryParams keeps the same map
        // object; only converters that are also QueryConverters rewrite it.
        if (queryParams.queryMap != null && queryParams.queryMap!!.isNotEmpty()) {
            if (entityConverter is QueryConverter<*, *>) {
                val converter = entityConverter as QueryConverter<Map<String, String>, Map<String, String>>
                val convertMap = converter.convertQuery(queryParams.queryMap)

                queryParams.queryMap!!.clear()
                queryParams.queryMap!!.putAll(convertMap as Map<out String, String>)
            }
        }
    }
}
