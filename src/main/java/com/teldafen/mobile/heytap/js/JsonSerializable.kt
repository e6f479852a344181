package com.teldafen.mobile.heytap.js

import com.yy.mobile.util.json.JsonParser

/**
 * Implementers give JS callbacks their result as one quoted JSON string through toJson.
 */
interface JsonSerializable {
    // Serializes this object and wraps the JSON in single quotes
    fun toJson () : String = JsonSerializableHelper.quote(this)

    object JsonSerializableHelper {
        fun quote(obj: Any): String = "'" + JsonParser.toJson(obj) + "'"
    }
}
