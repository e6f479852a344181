/*
 * Callback asked to show the user a rationale for data of type T, given the RationaleRequest that
 * carries the pending request.
 */
package tv.athena.util.permissions.helper

import android.content.Context
import tv.athena.util.permissions.request.RationaleRequest

interface RationaleCallback<T> {
    fun showRationale(
        context: Context,
        data: T,
        request: RationaleRequest
    )
}
