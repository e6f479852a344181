package tv.athena.util

import android.content.Context

/**
 * The same process facts as RuntimeInfo, under the names that config and toast code read.
 */
object AppEnv {

    @JvmStatic
    val debuggable: Boolean
        get() = RuntimeInfo.isDebuggable

    @JvmStatic
    val sPackageName: String
        get() = RuntimeInfo.packageName

    @JvmStatic
    fun getAppContext(): Context = RuntimeInfo.sAppContext
}
