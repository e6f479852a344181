/*
 * Turns a fixed version string into a cached VersionInfo and builds the feedback version label
 * from it. getVersion parses once through getVerFromStr, which stores the result in the shared
 * localVer. feedbackVersionName relies on that cache and fills it first when it is empty, then
 * adds the installed package's versionName.
 */
package com.teldafen.mobile.heytap.spdt

import android.content.Context
import android.content.pm.PackageManager
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.VersionUtils.VersionInfo
import com.garvato.core.ent.protos.SpdtVersion

/**
 * OP 版本信息.
 */
@SpdtActual(Flavor236Op::class)
internal class HeytapSpdtVersion : SpdtVersion {

    override fun getVersion(): String = getVerFromStr("1.10.0")

    /**
     * 意见反馈的版本信息
     */
    override fun feedbackVersionName(context: Context): String {
        // getVersion is called only so that it fills localVer.
        if (localVer == null) {
            getVersion()
        }
        // localVer is still null here when parsing failed, which yields "0.0.0".
        if (localVer != null) {
            return feedbackVersionName(context, localVer!!)
        }
        return "0.0.0"
    }

    private fun feedbackVersionName(context: Context, versionInfo: VersionInfo): String {
        val versionName: String
        versionName = try {
            val info = context.packageManager
                    .getPackageInfo(context.packageName, 0)
            info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup of the app's own package is rethrown unchecked, so the caller gets
            // an exception and no fallback label.
            throw RuntimeException("Local Ver Package Error")
        }
        val result: String
        // Debuggable builds get "-dev" appended, e.g. "1.10.0-(name)-dev" for 1.10.0 with
        // versionName "name".
        result = if (BasicConfig.getInstance().isDebuggable) {
            String.format("%d.%d.%d-(%s)-dev", versionInfo.major, versionInfo.minor, versionInfo.patch, versionName)
        } else {
            String.format("%d.%d.%d-(%s)", versionInfo.major, versionInfo.minor, versionInfo.patch, versionName)
        }
        return result
    }

    private fun getVerFromStr(version: String): String {
        var v = version
        // Once localVer is set, the argument is ignored, so the first successful parse wins for
        // every instance.
        localVer?.let {
            return it.toString()
        }
        if (v.contains(SNAPSHOT_SUFFIX)) {
            val sub = v.indexOf(SNAPSHOT_SUFFIX)
            v = v.substring(0, sub)
        }
        if (v.matches("\\d{1,}.\\d{1,}.\\d{1,}\\w*".toRegex())) {
            val info = VersionInfo()
            var index = 0
            val next: Int = v.indexOf(DOT, index)
            // For "1.10.0" the first dot is at index 1, giving major 1; the next search starts at
            // 2 and finds the dot at 4, giving minor 10, and the remaining "0" becomes patch 0.
            info.major = v.substring(index, next).toInt()
            index = next + 1
            val next2: Int = v.indexOf(DOT, index)
            info.minor = v.substring(index, next2).toInt()
            index = next2 + 1
            info.patch = v.substring(index).split("\\D").toTypedArray()[0].toInt()
            // Reads the original argument, because v has already lost the suffix.
            info.isSnapshot = version.contains(SNAPSHOT_SUFFIX)
            localVer = info
            return info.toString()
        }
        return "0.0.0"
    }

    companion object {
        private const val DOT = "."
        private const val SNAPSHOT_SUFFIX = "-SNAPSHOT"

        /**
         * Volatile makes the cached value visible across threads; two racing first calls may both
         * parse.
         */
        @Volatile
        var localVer: VersionInfo? = null
    }
}
