/*
 * Holds a row's view type, payload and sort id; exposeStated stays out of equals.
 */
package com.heytap.yoli.plugin.mine.ui.mine

data class ItemEntry(val itemType: Int, val obj: Any, val sortId: Int = 0) {

    var exposeStated: Boolean = false
}
