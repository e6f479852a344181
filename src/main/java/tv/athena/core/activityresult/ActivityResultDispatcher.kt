/*
 * Contract for passing an Activity's onActivityResult to registered interceptors, stopping at the
 * first that returns true; Factory.create returns the list-backed implementation.
 */
package tv.athena.core.activityresult

import android.content.Intent

/**
 * Activity onActivityResult回调派发器
 */
interface ActivityResultDispatcher {

    fun registerActivityResultInterceptor(callback: ActivityResultInterceptor)

    /**
     * 返回true时 结束事件派发， 返回false回调下一个
     * */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onDestroy()

    object Factory {
        @JvmStatic
        fun create(): ActivityResultDispatcher {
            return ActivityResultDispatcherImpl()
        }
    }
}
