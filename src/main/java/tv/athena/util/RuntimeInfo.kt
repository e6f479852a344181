package tv.athena.util

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The process's application context, package name and debug flag, for the athena utilities.
 * The host app sets them once at start through appContext().
 */
object RuntimeInfo {

    @JvmStatic
    lateinit var sAppContext: Context

    @JvmStatic
    var packageName: String = ""

    @JvmStatic
    var isDebuggable: Boolean = false

    @JvmStatic
    fun appContext(context: Context): RuntimeInfo {
        sAppContext = context.applicationContext ?: context
        packageName = context.packageName
        isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return this
    }
}
