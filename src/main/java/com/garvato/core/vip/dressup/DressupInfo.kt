/*
 * Result of a dressup query: infoMap holds a decoration URL per uid, plus extra string key-value
 * info.
 */
package com.garvato.core.vip.dressup

data class DressupInfo(
    val infoMap: MutableMap<Long, String> = mutableMapOf(),
    var extendInfo: Map<String, String> = mutableMapOf()
) {
    override fun toString(): String {
        return "Dressup(infoMap=$infoMap, extendInfo=$extendInfo)"
    }
}
