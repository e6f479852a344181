/*
 * Finds the name of the current process. It reads the kernel's cmdline file for this pid first,
 * and asks ActivityManager's list of running processes only if that read throws.
 */
package com.heytap.yoli.init

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class ProcessInfoSupplier2 {

    companion object {
        // Reads the process name from /proc/<pid>/cmdline, up to the first NUL byte
        private fun getProcessNameByFile(): String? {
            // Any exception while opening or reading gives null, which is what triggers the
            // fallback in getProcessName.
            return try {
                FileInputStream("/proc/${Process.myPid()}/cmdline").use { stream ->
                    InputStreamReader(stream, StandardCharsets.ISO_8859_1).use { reader ->
                        BufferedReader(reader).use { bufferedReader ->
                            StringBuilder().apply {
                                var cur: Int
                                // read() returns 0 at a NUL byte and -1 at end of file, so the
                                // loop keeps only the first argument, for example "app:worker"
                                // from "app:worker\0". ISO_8859_1 maps each byte to one char.
                                while (bufferedReader.read().also { cur = it } > 0) {
                                    append(cur.toChar())
                                }
                                trimToSize()
                            }.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                null
            }
        }

        private fun getProcessNameByAMS(context: Context): String? {
            val am = (context.getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
            var procName: String? = null
            val myPid = Process.myPid()
            // Returns the name of the first entry whose pid matches. If the list is null or has no
            // match, the result is null.
            am.runningAppProcesses?.forEach {
                if (it.pid == myPid) {
                    return it.processName
                }
            }
            return procName
        }

        fun getProcessName(ctx: Context): String? {
            var result: String?
            result = getProcessNameByFile()
            // A read that finds no characters returns an empty string rather than null, so that
            // case does not fall back.
            if (result == null) {
                result = getProcessNameByAMS(ctx)
            }
            return result
        }
    }
}
