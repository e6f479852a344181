/*
 * Defines tip modes as enum entries, each paired with an integer code from 0 to 2.
 */
package com.heytap.yoli.plugin.maintab.utils

class SearchTypeHelper {
    enum class TabType(val type: Int) {
        NOT_TIP(0),
        DAY_TIP(1),
        FIRST_TIP(2)
    }
}
