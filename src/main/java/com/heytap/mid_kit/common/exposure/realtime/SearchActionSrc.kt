/*
 * Search entry points with the actionSrc text each one reports; for example, SUGGEST sends
 * "suggestion".
 */
package com.heytap.mid_kit.common.exposure.realtime

enum class SearchActionSrc(val actionSrc: String) {
    INPUT("input"),
    HISTORY("history"),
    SUGGEST("suggestion"),
    HOT("hot"),
    DEFAULT_WORDS("default");
}
