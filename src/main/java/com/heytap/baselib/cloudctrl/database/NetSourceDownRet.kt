/*
 * Holds an update config item with a DB validity flag and temp file path, which default to false
 * and empty.
 */
package com.heytap.baselib.cloudctrl.database

import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem

data class NetSourceDownRet(
    val isDBValid: Boolean = false,
    val tempDBFile: String? = "",
    val updateConfig: UpdateConfigItem
)
