/*
 * Keeps interceptors in registration order and offers each result to them until one returns true.
 * On destroy it notifies every interceptor, then forgets them all.
 */
package tv.athena.core.activityresult

import android.content.Intent

internal class ActivityResultDispatcherImpl : ActivityResultDispatcher {

    private val interceptors: MutableList<ActivityResultInterceptor> = ArrayList()

    /**
     * Duplicates are detected with equals, so registering the same callback twice keeps one entry.
     */
    override fun registerActivityResultInterceptor(callback: ActivityResultInterceptor) {
        // 同一个回调只注册一次
        if (!interceptors.contains(callback)) {
            interceptors.add(callback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        for (interceptor in interceptors) {
            // A missing Intent is replaced by an empty one, so interceptors always receive
            // non-null data.
            if (interceptor.onActivityResult(requestCode, resultCode, data = data ?: Intent())) {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        for (interceptor in interceptors) {
            interceptor.onDestroy()
        }
        interceptors.clear()
    }
}
