/*
 * Shows toasts from string resources or plain strings, always built through ToastCompat with the
 * application context from AppEnv. The private builders give a long, centered toast. The gravity
 * variants skip them and use the caller's gravity and offsets. Each public method builds a new
 * toast and shows it at once.
 */
package tv.athena.util.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import tv.athena.util.AppEnv

object ToastUtil {
    /**
     * A getter, so each call reads AppEnv afresh instead of caching a context.
     */
    private val context: Context
        get() = AppEnv.getAppContext()


    private fun makeToastFromResource(resId: Int): Toast {
        // Resolving the text here lets resource toasts share makeToast's centered layout.
        val message = context.getString(resId)
        return makeToast(message)
    }

    private fun makeToast(message: String): Toast {
        val toast: Toast = ToastCompat.makeText(context, message as CharSequence, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }

    @JvmStatic
    fun showToastResource(resId: Int) {
        makeToastFromResource(resId).show()
    }

    @JvmStatic
    fun showToastResourceWithDuration(resId: Int, duration: Int) {
        val toast: Toast = makeToastFromResource(resId)
        // Replaces LENGTH_LONG after creation; the centering stays.
        toast.duration = duration
        toast.show()
    }

    @JvmStatic
    fun showToastResourceWithGravity(resId: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        // ToastCompat resolves the id itself, and no default centering is applied.
        val toast: Toast = ToastCompat.makeText(context, resId, Toast.LENGTH_LONG)
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }

    @JvmStatic
    fun showToastResourceWithGravityAndDuration(
        resId: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int,
        duration: Int
    ) {
        // Duration is fixed at creation rather than set afterwards.
        val toast: Toast = ToastCompat.makeText(context, resId, duration)
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }

    @JvmStatic
    fun showToast(message: String) {
        makeToast(message).show()
    }

    @JvmStatic
    fun showToast(message: String, duration: Int) {
        val toast: Toast = makeToast(message)
        toast.duration = duration
        toast.show()
    }

    @JvmStatic
    fun showToastWithGravity(message: String, gravity: Int, xOffset: Int, yOffset: Int) {
        // Built without makeToast so only the caller's position applies.
        val toast: Toast =
            ToastCompat.makeText(context, message as CharSequence, Toast.LENGTH_LONG)
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }

    @JvmStatic
    fun showToastWithGravityAndDuration(
        message: String,
        gravity: Int,
        xOffset: Int,
        yOffset: Int,
        duration: Int
    ) {
        val toast: Toast =
            ToastCompat.makeText(context, message as CharSequence, duration)
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }
}
