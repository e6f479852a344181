/*
 * Converts ActionInfo to and from JSON through Gson, keyed on an integer "type" property. Gson
 * uses it only once it is registered for ActionInfo. Reading maps 1 to a URI action, 2 to a menu
 * action, and anything else, including a missing type, to NoneActionInfo.
 */
package com.yy.mobile.ui.home

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * [ActionInfo]的json适配器。
 */
class ActionInfoGsonAdapter : JsonDeserializer<ActionInfo>, JsonSerializer<ActionInfo> {
    /**
     * Only UriActionInfo keeps its fields. MenuActionInfo is written as {"type": 2}. Any other
     * subclass is written as just {"type": 0}.
     */
    override fun serialize(src: ActionInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        when (src) {
            // A null source becomes JSON null, not an object with a type.
            null -> return JsonNull.INSTANCE
            is UriActionInfo -> return JsonObject().apply {
                addProperty("type", ActionInfo.TYPE_URI)
                addProperty("uri", src.uri)
            }
            is MenuActionInfo -> return JsonObject().apply {
                addProperty("type", 2)
            }
            else -> return JsonObject().apply {
                addProperty("type", ActionInfo.TYPE_NONE)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionInfo {
        // asJsonObject throws if the element is not an object, such as a JSON array. A null
        // element gives null here and ends as NoneActionInfo.
        val jsonObject = json?.asJsonObject
        val jsonType = jsonObject?.get("type")
        // A missing "type" leaves this null. A numeric string parses, so {"type":"1"} yields 1. A
        // non-numeric string throws.
        val uriType = jsonType?.asInt
        return when (uriType) {
            // If "uri" is absent, the result is a UriActionInfo whose uri is null.
            1 -> UriActionInfo(uri = jsonObject?.get("uri")?.asString)
            2 -> MenuActionInfo()
            else -> NoneActionInfo
        }
    }
}
