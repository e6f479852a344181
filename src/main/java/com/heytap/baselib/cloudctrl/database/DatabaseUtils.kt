/*
 * Builds database names of the form pid@paramsMd5_version, parses them back into id and version,
 * and tests names against module and product patterns. It also builds the check-update URL and
 * reads static fields of TestEnv through reflection.
 */
package com.heytap.baselib.cloudctrl.database

import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem
import com.heytap.baselib.cloudctrl.device.DeviceConditions
import com.heytap.baselib.cloudctrl.process.HashUtils
import com.heytap.env.TestEnv

internal const val CODE_SUCCESS = 200

internal val dbNamePattern = Regex("^\\d+@\\d+-\\w+_\\d+$")

/**
 * 通过反射获取 TestEnv 的类对象
 */
private val testEnv: Class<*> by lazy {
    Class.forName("com.heytap.env.TestEnv")
}

internal fun buildCheckUpdateUrl(isTestEnv: Boolean, areaCode: AreaCode = AreaCode.CN): String =
    if (isTestEnv) {
        "${TestEnv.cloudConfigUrl()}/checkUpdate"
    } else {
        "${configUrl(areaCode)}/checkUpdate"
    }


@JvmName("matchModule")
internal fun String.matchModule(paramsMd5: String): Boolean {
    // paramsMd5 is inserted as regex text, so with paramsMd5 "abc" the name "12@abc_3" matches.
    val pattern = "^\\d+@${paramsMd5}+_\\d+$"
    val regex = Regex(pattern)
    return regex.matches(this)
}

@JvmName("matchProduct")
internal fun String.matchProduct(productId: Long, processName: String): Boolean {
    // With productId 5 and a process-name hash of 77, "1@5-77x_2" matches.
    val pattern = "^\\d+@$productId-${processName.hashCode()}\\w+_\\d+$"
    val regex = Regex(pattern)
    return regex.matches(this)
}


internal fun DeviceConditions.genMD5(): String = processName.hashCode().toString() + HashUtils.md5(toString())

internal fun String.parseDBName(): Pair<Long, Int> {
    val params = this.split("_")
    // For "12@ab_3", the first segment gives pid 12 and the second gives version 3; a name with no
    // "_" or a non-numeric part throws.
    val pid = params[0].split("@")[0]
    val version = params[1]
    return Pair(pid.toLong(), version.toInt())
}

internal fun buildDbName(pid: Long, version: Int, paramsMd5: String): String {
    return "$pid@${paramsMd5}_$version"
}

internal fun UpdateConfigItem.databaseName(paramsMd5: String): String {
    // A null id or version becomes 0 in the name.
    return buildDbName(this.id ?: 0, this.version ?: 0, paramsMd5)
}

/**
 * 通过反射获取 TestEnv 的静态字段值。
 * @param fieldName 要获取的字段名。
 */
internal fun getStaticFieldValue(fieldName: String): String {
    return try {
        // A missing field, or a failed class load inside the lazy testEnv, lands in the catch and
        // yields "".
        val field = testEnv.getDeclaredField(fieldName)
        field?.let {
            it.isAccessible = true
            // null 表示静态字段
            it.get(null)?.toString() ?: ""
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}
