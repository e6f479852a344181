package tv.athena.util.view

import android.view.View

/**
 * Runs [action] with the clicked view on every click of this view.
 */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
