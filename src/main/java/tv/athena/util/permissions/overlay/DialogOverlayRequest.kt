/*
 * Treats overlay permission as granted exactly when the base class's test dialog can be shown.
 */
package tv.athena.util.permissions.overlay

import androidx.fragment.app.FragmentActivity

class DialogOverlayRequest(private val activity: FragmentActivity) : BaseOverlayRequest(activity) {
    override fun testOverlay(): Boolean {
        return tryDisplayDialog(activity)
    }
}
