/*
 * Holds the metadata of one version of a plugin bundle. It is built from a JSONObject and written
 * back to one, using the same fourteen keys in both directions. For ordering, the two version
 * numbers are combined as bundleVersion * 100 + bundleChildVersion. genBundleKey joins the id and
 * both versions into one string key. clone makes a deep copy through Java serialization and falls
 * back to a shallow clone if that fails.
 */
package com.heytap.abt.api.bean

import android.text.TextUtils
import com.heytap.abt.api.PluginConstants
import com.heytap.abt.api.log.LogHelper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 插件每个Bundle包的每个版本的基础信息
 */
data class BundleInfo(
    val bundleId: String,
    val bundleVersion: Long,
    val bundleChildVersion: Long,
    val bundleName: String,
    val categoryName: String,
    val categoryId: String,
    val lowHostVersion: Int,
    val highHostVersion: Int,
    val bundleUrl: String,
    val bundleSize: Int,
    val status: Int,
    val mainComponenName: String,
    val adapterPageName: String,
    val autoInstall: Int
) : Serializable,
    Cloneable {
    /**
     * A null object or a missing key yields empty strings and zeros, because the opt getters
     * return defaults for absent keys.
     */
    constructor(jsonObject: JSONObject?) : this(
        jsonObject?.optString("bundleId").orEmpty(),
        jsonObject?.optLong("bundleVersion") ?: 0L,
        jsonObject?.optLong("bundleChildVersion") ?: 0L,
        jsonObject?.optString("bundleName").orEmpty(),
        jsonObject?.optString("categoryName").orEmpty(),
        jsonObject?.optString("categoryId").orEmpty(),
        jsonObject?.optInt("lowHostVersion") ?: 0,
        jsonObject?.optInt("highHostVersion") ?: 0,
        jsonObject?.optString("bundleUrl").orEmpty(),
        jsonObject?.optInt("bundleSize") ?: 0,
        jsonObject?.optInt("status") ?: 0,
        jsonObject?.optString("mainComponenName").orEmpty(),
        jsonObject?.optString("adapterPageName").orEmpty(),
        jsonObject?.optInt("autoInstall") ?: 0
    )

    fun toJsonObject(): JSONObject = JSONObject().apply {
        put("bundleId", bundleId)
        put("bundleVersion", bundleVersion)
        put("bundleChildVersion", bundleChildVersion)
        put("bundleName", bundleName)
        put("categoryName", categoryName)
        put("categoryId", categoryId)
        put("lowHostVersion", lowHostVersion)
        put("highHostVersion", highHostVersion)
        put("bundleUrl", bundleUrl)
        put("bundleSize", bundleSize)
        put("status", status)
        put("mainComponenName", mainComponenName)
        put("adapterPageName", adapterPageName)
        put("autoInstall", autoInstall)
    }

    /**
     * Only status 1 counts as disabled, so any other value, including the 0 that a missing key
     * gives, reads as enabled.
     */
    fun isBundleEnable() = status != 1

    /**
     * The check is inverted in the same way: autoInstall 1 turns auto install off, and the default
     * 0 returns true.
     */
    fun isBundleAutoInstall() = autoInstall != 1

    /**
     * The parts are joined without a separator, so id "a" with version 12 and child 3 gives
     * "a123".
     */
    fun genBundleKey() = bundleId + bundleVersion + bundleChildVersion

    /**
     * Both versions must also be non-zero, so two infos parsed from empty JSON never match, even
     * though all their fields are equal.
     */
    fun isSamePackageInfo(bundleInfo: BundleInfo?): Boolean {
        return bundleInfo != null && TextUtils.equals(bundleId, bundleInfo.bundleId) && bundleVersion == bundleInfo.bundleVersion &&
                bundleVersion != 0L && bundleChildVersion == bundleInfo.bundleChildVersion && bundleChildVersion != 0L
    }

    /**
     * The result is positive when this bundle is newer than the given combined version. For
     * example, version 3 with child 5 gives 305, so passing 304 returns 1.
     */
    fun compareVersion(version: Long) = bundleVersion * 100 + bundleChildVersion - version

    /**
     * This is the same combined number that compareVersion subtracts from; version 3 with child 5
     * gives 305.
     */
    val totalVersion: Long
        get() = bundleVersion * 100 + bundleChildVersion

    /**
     * Writing to bytes and reading back gives a copy that shares no objects with this one. On any
     * failure the error is logged and super.clone() returns a shallow field copy instead.
     */
    public override fun clone(): Any {
        try {
            val byteOut = ByteArrayOutputStream()
            val objOut = ObjectOutputStream(byteOut)
            objOut.writeObject(this)
            val byteIn = ByteArrayInputStream(byteOut.toByteArray())
            val objIn = ObjectInputStream(byteIn)
            return objIn.readObject() as BundleInfo
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.error(TAG, "BundleInfo clone failed:%s", e.message.orEmpty())
        }
        return super.clone()
    }

    override fun toString(): String {
        // trimMargin strips everything up to and including each leading '|', so the text spans
        // several lines with one field per line.
        return """(bundleId=$bundleId,
            | bundleVersion=$bundleVersion,
            | bundleChildVersion=$bundleChildVersion,
            | bundleName=$bundleName,
            | categoryName=$categoryName,
            | categoryId=$categoryId,
            | lowHostVersion=$lowHostVersion,
            | highHostVersion=$highHostVersion,
            | bundleUrl=$bundleUrl,
            | bundleSize=$bundleSize,
            | status=$status,
            | mainComponenName=$mainComponenName,
            | adapterPageName=$adapterPageName,
            | autoInstall=$autoInstall)
            """.trimMargin()
    }

    companion object {
        /**
         * Fixing this value keeps serialized forms readable by this class, which the round trip in
         * clone depends on.
         */
        const val serialVersionUID = -3486057721562047877L
        const val TAG = "BundleInfo"

        /**
         *  获取当前包的版本信息  主版本 、子版本
         */
        fun getVersionPair(bundleInfo: BundleInfo?): Pair<Long, Long>? {
            // Returns null when bundleInfo is null.
            return bundleInfo?.let {
                Pair(it.bundleVersion, it.bundleChildVersion)
            }
        }

        fun logList(bundleInfos: List<BundleInfo>?, prefix: String, tag: String) {
            // Returns at once when logging is disabled, so the string is never built.
            if (!PluginConstants.enabled) return
            if (bundleInfos != null && bundleInfos.isNotEmpty()) {
                val builder = StringBuilder()
                // Entries are appended with no separator; each toString already opens with '(' and
                // closes with ')'.
                for (i in bundleInfos) {
                    builder.append(i.toString())
                }
                LogHelper.verbose(tag, "$prefix %s", builder.toString())
            } else {
                LogHelper.verbose(tag, "$prefix []")
            }
        }
    }
}
