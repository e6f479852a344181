package com.teldafen.mobile.heytap.js

import com.yy.mobile.util.json.JsonParser

/**
 * Implementers give JS callbacks their result as one quoted JSON string through toJson.
 */
interface JsonSerializable {
    // Serializes this object and wraps the JSON in single quotes
    fun toJson () : String = "'"+JsonParser.toJson(this)+"'"
}
