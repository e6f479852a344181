/*
 * Reports whether the calling thread runs the main looper or the background executor's looper.
 */
package com.heytap.login.cookie

import android.os.Looper
import com.heytap.struct.webservice.executor.AppExecutors

object ThreadChecker {
    fun isInUIorInBackground(): Boolean {
        return (Looper.myLooper() == AppExecutors.backgroundThreadLooper()
                || Looper.myLooper() == Looper.getMainLooper())
    }
}
