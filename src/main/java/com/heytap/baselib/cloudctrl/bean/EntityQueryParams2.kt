/*
 * Holds a mutable string query map plus an untyped default value; appendParam overwrites any
 * earlier value under the same key.
 */
package com.heytap.baselib.cloudctrl.bean

/**
 * Parameters of entity query.
 */
internal data class EntityQueryParams2(
    val queryMap: MutableMap<String, String> = mutableMapOf(),
    var defaultValue: Any? = null) {

    fun appendParam(key: String, value: String) {
        queryMap[key] = value
    }

    override fun toString(): String {
        return "EntityQueryParams(queryMap=$queryMap, defaultValue=$defaultValue)"
    }

}
