/*
 * Defines two distinct integer view-type codes, private to this object.
 */
package com.heytap.yoli.mine.information

object ItemViewTypes {
    private const val TYPE_NORMAL = 1000
    private const val TYPE_NO_MORE = 1001
}
