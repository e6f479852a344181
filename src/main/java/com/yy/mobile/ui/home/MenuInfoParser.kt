/*
 * Converts ActionInfo subclasses to and from JSON objects keyed by "type". Serializing checks the
 * runtime class and writes the matching type constant, adding a uri only for URI actions.
 * Deserializing reads "type" back and builds the matching subclass. Unknown or missing input falls
 * back to NoneActionInfo.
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

class MenuInfoParser : JsonDeserializer<ActionInfo>, JsonSerializer<ActionInfo> {
    override fun serialize(
        src: ActionInfo?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement {
        return if (src == null) JsonNull.INSTANCE
        else JsonObject().apply {
            // Only a UriActionInfo keeps data and an OtherActionInfo its type; every other
            // subclass is written as TYPE_NONE with no fields.
            when (src) {
                is UriActionInfo -> {
                    addProperty("type", ActionInfo.TYPE_URI)
                    // The Bundle argument is never written, so it is lost on a round trip.
                    addProperty("uri", src.uri)
                }
                is OtherActionInfo -> {
                    addProperty("type", ActionInfo.TYPE_OTHER)
                }
                else -> {
                    addProperty("type", ActionInfo.TYPE_NONE)
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): ActionInfo {
        val jsonObject = json?.asJsonObject
        // A missing "type" key gives null here, which falls through to the else branch.
        val type = jsonObject?.get("type")?.asInt
        return when (type) {
            ActionInfo.TYPE_URI -> {
                // A missing "uri" key yields a UriActionInfo whose uri is null.
                UriActionInfo(uri = jsonObject?.get("uri")?.asString)
            }
            ActionInfo.TYPE_OTHER -> {
                OtherActionInfo()
            }
            else -> {
                // Null JSON, a missing type and unknown numbers such as 5 all return this shared
                // singleton.
                NoneActionInfo
            }
        }
    }
}
