/*
 * Works out the app's storage root once, from the external files directory when storage is mounted
 * and from internal files otherwise. It derives a log folder under that root and creates the
 * folder on demand. The first access to this object reads the context from AppContextHolder.
 */
package com.heytap.live.app_instance.paths

import android.os.Environment
import com.heytap.yoli.app_instance.AppContextHolder
import java.io.File

object PathConfig {

    const val LIVE_TEMPLATE_ACTIVITY_NAME:String = "LiveTemplateActivity"

    /**应用根目录**/
    private var rootPath: String = run {
        val context = AppContextHolder.getInstance().appContext
        return@run if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {//内存卡存在
            context.getExternalFilesDir(null)?.let {
                it.absolutePath + File.separator
            } ?: context.filesDir.absolutePath + File.separator //外部目录不可用
        } else {
            context.filesDir.absolutePath + File.separator
        }
    }

    /**
     * 获取根目录路径
     */
    var ROOT_PATH:String
        get() =rootPath
        set(value) {
            rootPath=value
        }

    /**
     * This value is fixed at initialisation, so a later ROOT_PATH assignment does not move the log
     * folder; a root of /x/files/ gives /x/files/live/.
     */
    private val logRootPath: String = rootPath + "live" + File.separator
    val LOG_ROOT_PATH:String
        get() = logRootPath

    private val logFolder = File(LOG_ROOT_PATH)

    /**
     * 获取日志目录路径
     * 如果没有则创建
     */
    val logDirPath: String
        get(){
            // The mkdirs result is ignored, so the path is returned even when the folder could not
            // be created.
            makeDirExists(logFolder)
            return logFolder.absolutePath
        }

    private fun makeDirExists(file: File): Boolean {
        return file.exists() || file.mkdirs()
    }
}
