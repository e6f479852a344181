/*
 * Contract for passing activity results to registered callbacks; create returns the list-backed
 * ActivityResultDispatcherImpl.
 */
package tv.athena.core.activity

import android.content.Intent

interface ActivityResultDispatcher {

    fun register(callback: ActivityResultCallback)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onDestroy()

    companion object {
        @JvmStatic
        fun create(): ActivityResultDispatcher {
            return ActivityResultDispatcherImpl()
        }
    }
}
