/*
 * Finds the current process name. It first matches this pid among ActivityManager's running
 * processes, then falls back to reading /proc/<pid>/cmdline. It returns null when neither yields a
 * usable name.
 */
package com.heytap.baselib.cloudctrl.process

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object ProcessUtils {
    /**
     * 获取当前进程的进程名，失败则返回空，该方法不保证一定获取到正确的进程名（例如极端情况如高版本手机被限制了权限而读文件失败）
     */
    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(
                Context.ACTIVITY_SERVICE) as ActivityManager
        // first we try ActivityManager
        val appProcesses = am.runningAppProcesses
        if (appProcesses != null) {
            val pid = Process.myPid()
            for (info in am.runningAppProcesses) {
                // An entry is accepted only when its pid matches and its name is non-empty;
                // otherwise the /proc fallback runs.
                if (info.pid == pid && !info.processName.isNullOrEmpty()) {
                    return info.processName
                }
            }
        }
        // and read it from proc cmd[mostly it is package name]
        var processName = readCmdline(Process.myPid())
        // A cmdline name is kept only if it contains the package name. For example, "com.app:push"
        // passes for package "com.app", but an unrelated name yields null.
        if (!processName.isNullOrEmpty() && processName!!.contains(context.packageName)) {
            return processName
        }
        return null
    }

    /**
     * 根据进程id获取进程名，存在失败可能为空或负载
     */
    private fun readCmdline(pid: Int): String? {
        var bufferReader: BufferedReader? = null
        var result: String? = null

        try {
            bufferReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // cmdline separates arguments with NUL bytes, and readLine reads up to a newline or
            // EOF. The trim on chars <= ' ' then strips leading and trailing NULs and whitespace.
            result = bufferReader.readLine()
            if (!result.isNullOrEmpty()) {
                result = result!!.trim { it <= ' ' }
            }

            return result
        } catch (e: Exception) {
        } finally {
            try {
                // Close errors are ignored, so a result already read is still returned.
                bufferReader?.close()
            } catch (ignored: IOException) {
            }
        }
        return null

    }
}
