package com.heytap.webview.extension.jsapi

import org.json.JSONObject

/**
 * The arguments of one JsApi call: the JSON object that the page passed, read with defaults.
 */
class JsApiArguments @JvmOverloads constructor(private val json: JSONObject = JSONObject()) {

    /** The value under [key], or null when the page did not pass it. */
    fun getString(key: String): String? = if (json.has(key) && !json.isNull(key)) json.optString(key) else null

    /** The value under [key], or [defaultValue] when the page did not pass it. */
    fun getString(key: String, defaultValue: String): String = getString(key) ?: defaultValue

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = json.optInt(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = json.optLong(key, defaultValue)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = json.optBoolean(key, defaultValue)

    fun toJSONObject(): JSONObject = json

    override fun toString(): String = json.toString()

    companion object {
        /** Arguments from the page's JSON text; text that is not a JSON object gives empty arguments. */
        @JvmStatic
        fun parse(args: String): JsApiArguments = try {
            JsApiArguments(JSONObject(args))
        } catch (e: Exception) {
            JsApiArguments()
        }
    }
}
