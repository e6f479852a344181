/*
 * Receives activity results, and returning true claims a result.
 */
package tv.athena.core.activity

import android.content.Intent

interface ActivityResultCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean
    fun onDestroy()
}
