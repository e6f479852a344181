/*
 * Wipes the app's data in two steps: first a recursive, file-by-file delete of fixed folders on
 * mounted external storage plus the external cache, logging each file's result, then a
 * package-manager clear of the app's own data run as a shell command.
 */
package com.teldafen.opensdk.mobile.host.common

import android.content.Context
import android.os.Environment
import com.yy.mobile.util.log.MLog
import java.io.File
import java.io.IOException

object DataCleanManager{

    @Throws(IOException::class)
    fun cleanApplicationData(context: Context) {
        cleanSDCardData(context)
        clearAppUserData(context)
    }

    /**
     * 清除数据。
     * 具体的方法是这样的：pm clear packageName
     * @param context
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun clearAppUserData(context: Context) {
        //runtime.exec执行命令
        try {
            // Runtime.exec starts the command and returns at once; the returned process is neither
            // waited on nor read.
            Runtime.getRuntime().exec("pm clear  " + context.packageName)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    private fun cleanSDCardData(context: Context) {
        // When storage is not mounted, all four slots stay null and the loop skips them, so
        // nothing is deleted here.
        val arr: Array<String?> = arrayOfNulls<String>(4)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            arr[0] = "${Environment.getExternalStorageDirectory()}/garvato"
            arr[1] = "${Environment.getExternalStorageDirectory()}/yyplugins"
            arr[2] = "${Environment.getExternalStorageDirectory()}/YYPushService/${context.packageName}"
            arr[3] = "${Environment.getExternalStorageDirectory()}/${context.packageName}"
        }
        arr.forEach {
            if (it != null) {
                deleteDirWithFile(File(it))
            }
        }

        cleanExternalCache(context)
    }

    private fun cleanExternalCache(context: Context) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // A null externalCacheDir is a no-op in deleteDirWithFile.
            deleteDirWithFile(context.externalCacheDir)
        }
    }

    private val TAG = "DataCleanManager"
    /**
     * Depth-first: files go first, subfolders recurse, and the emptied folder is deleted last,
     * since File.delete fails on a non-empty folder; null does nothing.
     */
    private fun deleteDirWithFile(dir: File?) {
        if (dir != null && dir.isDirectory) {
            val list = dir.listFiles()
            if (list != null) {

                val files = list.filter { it != null }
                files.forEach {
                    if (it.isFile) {
                        val success = it.delete()
                        MLog.info(TAG, "delete ${if (success) "success" else "failed"} : $it")
                    } else if (it.isDirectory) {
                        deleteDirWithFile(it)
                    }
                }

            }
        }
        if (dir != null) {
            dir.delete()
        }
    }
}
