/*
 * Keeps callbacks in registration order and offers each result to them in turn until one returns
 * true.
 */
package tv.athena.core.activity

import android.content.Intent

class ActivityResultDispatcherImpl : ActivityResultDispatcher {

    private val callbacks = mutableListOf<ActivityResultCallback>()

    override fun register(callback: ActivityResultCallback) {
        // Duplicates are skipped by equals, so a callback is asked at most once per result.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        for (callback in callbacks) {
            // A null data becomes an empty Intent because callbacks take a non-null one.
            if (callback.onActivityResult(requestCode, resultCode, data ?: Intent())) {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Every callback is told before the list is emptied.
        callbacks.forEach { it.onDestroy() }
        callbacks.clear()
    }
}
