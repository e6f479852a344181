/*
 * Saves and reads byte arrays as files directly under the app's internal files directory, keyed by
 * the given file name. Both methods build the same path, so readFile returns what saveFile last
 * wrote for that name. Failures are logged through Logger2 and reported as false or null instead
 * of being thrown.
 */
package com.heytap.baselib.utils

import android.content.Context
import java.io.File

/**
 * File base access
 */
object FileStorage {

    fun saveFile(context: Context, fileName: String, fileData: ByteArray): Boolean {
        return try {
            val fileDirPath = "${context.filesDir.absolutePath}${File.separator}$fileName"
            val file = File(fileDirPath)
            // An existing file is deleted first. If the delete fails, the method returns false
            // without writing, so the old content stays.
            if (file.exists()) {
                if (file.delete()) {
                    //no further action
                } else {
                    return false
                }
            } else {
                if (file.createNewFile()) {
                    //no further action
                } else {
                    return false
                }
            }
            // writeBytes creates the file again if needed and replaces all of its content.
            file.writeBytes(fileData)

            true
        } catch (e: Exception) {
            Logger2.w(cause = e)
            false
        }

    }

    fun readFile(context: Context, fileName: String): ByteArray? {
        return try {
            val fileDirPath = "${context.filesDir.absolutePath}${File.separator}$fileName"
            val file = File(fileDirPath)
            // A missing file yields null. An existing empty file yields an empty array.
            return if (file.exists()) {
                file.readBytes()
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.w(cause = e)
            null
        }

    }
}
