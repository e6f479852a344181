/*
 * Resolves a root directory for app files and a live subfolder beneath it once, on first access of
 * the object. The external files dir is used when external storage is mounted and that dir is
 * available; otherwise the internal files dir is used. getLogFolderPath creates the live folder on
 * demand and returns its absolute path.
 */
package com.heytap.live.app_instance.storage

import android.os.Environment
import com.heytap.yoli.app_instance.AppContextHolder
import java.io.File

/**
 * Storage paths under the external files dir, or the internal one when that is unavailable.
 */
object LiveStorage {

    /**
     * Every branch ends the path with a file separator, so folder names can be appended directly.
     */
    var rootPath: String = ""
    val liveFolderPath: String
    private val liveFolder: File
    const val templateActivityTag: String = "LiveTemplateActivity"

    init {
        val context = AppContextHolder.getInstance().appContext
        rootPath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalFilesDir = context.getExternalFilesDir(null)
            if (externalFilesDir == null) {
                context.filesDir.absolutePath + File.separator
            } else {
                externalFilesDir.absolutePath + File.separator
            }
        } else {
            context.filesDir.absolutePath + File.separator
        }
        liveFolderPath = rootPath + "live" + File.separator
        liveFolder = File(liveFolderPath)
    }

    fun getLogFolderPath(): String {
        ensureDirectory(liveFolder)
        return liveFolder.absolutePath
    }

    private fun ensureDirectory(file: File): Boolean {
        // True if the folder already exists or was created; getLogFolderPath ignores the result
        // and returns the path either way.
        return file.exists() || file.mkdirs()
    }
}
