/*
 * Integer view-type codes that tell apart the kinds of rows in the mine list.
 */
package com.heytap.yoli.plugin.mine.ui.mine

object MineViewTypes {
    const val TYPE_HISTORY = 0x04
    const val TYPE_HEADER = 0x01
    const val TYPE_BANNER = 0x02
    const val TYPE_SETTING = 0x03
    const val TYPE_SERVICE = 0x05
    const val TYPE_ACCOUNT = 0x06
    const val TYPE_FOOTER = 0x07
}
