/*
 * Sets up crash reporting. initCrashSDK first gives CrashReport a version string from the
 * flavor-selected CrashUploadVersion, then runs the helper's initialization and registers a crash
 * callback. On each reported crash the callback logs the crash, sends UncatchCrashReporter a code
 * that differs for native and Java crashes, and records the crash with CrashFrequencyManager.
 * Native crashes also write a timestamped entry with the crash id and dump file to a text file
 * under the MLog log path. That file is deleted once it grows past 2 MiB.
 */
package com.yy.mobile.crash

import android.content.Context
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.util.DateUtils2
import com.yy.mobile.util.FileUtils2
import com.yy.mobile.util.VersionUtils
import com.yy.mobile.util.log.MLog
import com.yy.sdk.crashreport.CrashReport
import java.io.File
import java.util.Calendar

object CrashSdk {
    const val TAG = "CrashSdk"

    /**
     * 应用版本信息
     * 获取手机上真正安装/更新后的apk版本信息
     *
     */
    @SpdtExpect
    interface CrashUploadVersion {
        fun getVersion(context: Context?): String
    }

    /**
     * Used for Flavor170Mp. It builds the same string as DefaultLocalNameVersion: the local name,
     * a hyphen, then a fixed snapshot suffix.
     */
    @SpdtActual(Flavor170Mp::class)
    class LocalNameVersion : CrashUploadVersion {
        override fun getVersion(context: Context?): String {
            return VersionUtils.getLocalName(context) + "-" + "5.0.1-SNAPSHOT"
        }
    }

    /**
     * Declared with no flavor argument, unlike the other two implementations.
     */
    @SpdtActual
    class DefaultLocalNameVersion : CrashUploadVersion {
        override fun getVersion(context: Context?): String {
            return VersionUtils.getLocalName(context) + "-" + "5.0.1-SNAPSHOT"
        }
    }

    /**
     * Used for Flavor193VvAlt. It ignores the context and always returns the same constant string.
     */
    @SpdtActual(values = [Flavor193VvAlt::class])
    class FixedVersion : CrashUploadVersion {
        override fun getVersion(context: Context?): String {
            return "1.10.0-5866-PUBLICMAVEN "
        }
    }

    @JvmStatic
    fun initCrashSDK(context: Context) {
        // The version is set before the helper initializes and before the crash callback is
        // registered.
        CrashReport.setAppVersion(
            ServiceLocator.of(CrashUploadVersion::class.java).getVersion(context)
        )
        // Passed in empty; nothing in this method adds entries to it.
        val crashCustomerInfo = HashMap<String, String>()
        CrashSdkHelper.instance().initCrashSDK(context, crashCustomerInfo)
        CrashReport.setCrashCallback(object : CrashReport.CrashCallback {
            override fun crashCallback(
                crashId: String?, isNativeCrash: Boolean,
                dumpFile: String?, extra3: String?, extra4: String?
            ) {
                MLog.error(
                    TAG,
                    "crashCallback crashId:" + crashId + " isNativeCrash:" + isNativeCrash + " dumpFile:" + dumpFile
                )
                // Only native crashes get the extra log-file entry; both kinds are counted
                // afterwards.
                if (isNativeCrash) {
                    UncatchCrashReporter.handleMessage(3, null)
                    writeNativeCrashToLog(crashId, dumpFile)
                } else {
                    UncatchCrashReporter.handleMessage(2, null)
                }
                CrashFrequencyManager.instance().addCrashCountRecord()
            }

            override fun preCrashCallback(
                isNativeCrash: Boolean,
                crashId: String?,
                dumpFile: String?, extra3: String?
            ) {
                //ignore
            }

            override fun afterCrashCallback(
                crashId: String?,
                isNativeCrash: Boolean,
                dumpFile: String?, extra3: String?, extra4: String?
            ) {
                //ignore
            }
        })
    }

    private fun writeNativeCrashToLog(crashId: String?, dumpFile: String?) {
        var toDay: String? = ""
        // If date formatting throws, the error is logged and the timestamp becomes an empty
        // string, so the crash entry is still written.
        toDay = try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            DateUtils2.getSimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS").format(calendar.time)
        } catch (e: Throwable) {
            MLog.error(TAG, "writeNativeCrashToLog")
            ""
        }
        try {
            val timestamp = if (toDay == null) "" else toDay
            val errorLine = " Exception occurs at java.lang.Throwable: NativeCrashException : \ncrashId:$crashId\ndumpFile:$dumpFile"
            var file = File(MLog.getLogPath(), "uncaught_exception.txt")
            // (1 shl 20) * 2L is 2,097,152 bytes. A larger file is deleted and the File reference
            // rebuilt, so the log cannot keep growing without limit.
            if (file.exists() && file.length() > (1 shl 20) * 2L) {
                try {
                    file.delete()
                    file = File(MLog.getLogPath(), "uncaught_exception.txt")
                } catch (e: Exception) {
                    MLog.error("CrashHandler", " delete$e")
                }
            }
            FileUtils2.writeBytesToFile(
                file,
                ("\n\n$timestamp $errorLine").toByteArray(), true, true
            )
        } catch (e: Exception) {
            // Any write failure is logged and swallowed, so it does not escape the crash callback.
            MLog.error(TAG, e)
        }
    }
}
