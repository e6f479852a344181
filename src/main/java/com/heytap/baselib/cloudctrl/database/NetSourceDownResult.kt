/*
 * Result of one download: whether verification passed, the verified temp database path, and the
 * config it came from.
 */
package com.heytap.baselib.cloudctrl.database

import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem

data class NetSourceDownResult(
    val isDBValid: Boolean = false, //下载的db文件是否有效
    val tempDBFile: String? = "",   //临时db文件路径
    val updateConfig: UpdateConfigItem //config
) {
    override fun toString(): String {
        return "NetSourceDownRet(isDBValid=$isDBValid, tempDBFile=$tempDBFile, updateConfig=$updateConfig)"
    }
}
