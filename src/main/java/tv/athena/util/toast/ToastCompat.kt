/*
 * Builds toasts from either text or a string resource. The resource form resolves the text first
 * and then goes through the text form.
 */
package tv.athena.util.toast

import android.content.Context
import android.widget.Toast

/**
 * Makes the toasts that ToastUtil shows.
 */
object ToastCompat {

    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast {
        return Toast.makeText(context, text, duration)
    }

    @JvmStatic
    fun makeText(context: Context, resId: Int, duration: Int): Toast {
        // getText keeps any styling in the resource, unlike getString.
        return makeText(context, context.resources.getText(resId), duration)
    }
}
