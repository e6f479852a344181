/*
 * Builds, parses and matches names of downloaded config database files, shaped as
 * moduleId@paramsMd5_version. It also builds the update-check URL and reads static TestEnv fields
 * by reflection.
 */
package com.heytap.baselib.cloudctrl.database

import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem
import com.heytap.baselib.cloudctrl.device.DeviceInfo2
import com.heytap.baselib.cloudctrl.process.CloudUtils
import com.heytap.env.TestEnv

const val CODE_SUCCESS = 200

fun cloudConfigUrl(debug: Boolean, areaCode: AreaCode = AreaCode.CN): String {
    return if (debug) {
        TestEnv.cloudConfigUrl() + "/checkUpdate"
    } else {
        configUrl(areaCode) + "/checkUpdate"
    }
}

val DB_FILE_MATCH_REGEX = Regex("^\\d+@\\d+-\\w+_\\d+$") // 符合条件的下载文件匹配

fun String.matchModule(paramsMd5: String): Boolean {
    return Regex("^\\d+@" + paramsMd5 + "+_\\d+$").run {
        matches(this@matchModule)
    }
}

fun String.matchProduct(productId: Long, processName: String): Boolean {
    return Regex("^\\d+@" + productId + "-" + processName.hashCode() + "\\w+_\\d+$").run {
        matches(this@matchProduct)
    }
}

fun DeviceInfo2.genMD5() = processName.hashCode().toString() + CloudUtils.md5(this.toString())

/**
 * Reverses databaseName: "5@abc_3" splits into "5@abc" and "3", giving 5 to 3. A name with no "_"
 * or non-numeric parts throws.
 */
fun String.parseDBName(): Pair<Long, Int> {
    val list = this.split("_")
    val moduleId = list[0].split("@")[0].toLong()
    val version = list[1].toInt()
    return moduleId to version
}

fun databaseName(moduleId: Long, version: Int,paramsMd5: String) = "${moduleId}@${paramsMd5}_${version}"

/**
 * A missing id or version becomes 0, so a name is still built.
 */
fun UpdateConfigItem.databaseName(paramsMd5: String) = databaseName(id ?: 0L, version ?: 0,paramsMd5)

private val testEnv: Class<*> by lazy {
    Class.forName("com.heytap.env.TestEnv")
}

/**
 * Gives the field's string value, or an empty string when the field is missing, holds null, or any
 * exception is thrown.
 */
fun envFieldValue(fieldName: String): String {
    try {
        val testEnvField = testEnv.getDeclaredField(fieldName) ?: return ""
        testEnvField.isAccessible = true
        val fieldValue: Any? = testEnvField.get(null)
        return fieldValue?.toString() ?: ""
    } catch (e: Exception) {
    }
    return ""
}
