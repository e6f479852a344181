/*
 * Pairs a package description with its mutable install state, its install and native library
 * directories, and the deferred operation producing it, and exposes them all as a FlutterTapApp.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import com.heytap.flutter_tap.platform.cpc.FlutterTapApp
import java.io.File
import kotlinx.coroutines.Deferred

/**
 * operation holds the Deferred of an in-flight install, so that a later install of the same id can
 * cancel it.
 */
internal data class AppStatus(val info: FlutterPackage,
                               override var status: FlutterTapApp.Status = FlutterTapApp.Status.INSTALLED,
                               override val installDir: File,
                               override val nativeLibDir: File?,
                               var operation : Deferred<AppStatus>? = null): FlutterTapApp {
    companion object {
        /**
         * Sentinel that callers compare by identity with !==. A data-class equality check could
         * match a separately built instance with the same fields.
         */
        val NOT_FOUND = AppStatus( FlutterPackage("#Not_Found#", version = 0, downloadUrl = ""), FlutterTapApp.Status.INSTALLED,
            File(""), null)
    }

    /**
     * These are copied once from info at construction and do not follow later changes.
     */
    override val id = info.id
    override val name = info.name
    override val version = info.version
    override val platformVersion = info.platformVersion
    override val buildSHA = info.buildSHA
    override val downloadUrl = info.downloadUrl
    override val entranceRoute = info.entranceRoute
    override val autoInstall = info.autoInstall
    override val abTestCategory = info.abTestCategory
    override val abTestDescription = info.abTestDescription
    override val versionName = info.versionName

    /**
     * Prints only the id and versionName instead of the generated data-class string of every
     * field.
     */
    override fun toString(): String {
        return "AppStatus { ${info.id}(${info.versionName}) }"
    }
}
