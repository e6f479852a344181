/*
 * Holds string query parameters plus an untyped default value. Both getters return the same live
 * map, so edits through either getter or through put change this instance.
 */
package com.heytap.baselib.cloudctrl.bean

data class QueryParams(
    private val queryMap: MutableMap<String, String> = mutableMapOf(),
    var defaultValue: Any? = null
) {
    /** 业务参数key-value */
    fun getQueryMap(): MutableMap<String, String> {
        return queryMap
    }

    /** 业务参数key-value引用 */
    fun getQueryMapRef(): MutableMap<String, String> {
        return queryMap
    }

    fun put(key: String, value: String) {
        queryMap[key] = value
    }

    override fun toString(): String {
        return "EntityQueryParams(queryMap=$queryMap, defaultValue=$defaultValue)"
    }
}
