package tv.athena.core.activityresult

import android.content.Intent

/**
 * Gets an activity's results before the activity does; returning true ends the dispatch.
 */
interface ActivityResultInterceptor {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean

    fun onDestroy()
}
