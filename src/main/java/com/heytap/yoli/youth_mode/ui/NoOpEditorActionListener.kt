/*
 * Provides one shared editor-action listener that never consumes an IME action.
 */
package com.heytap.yoli.youth_mode.ui

import android.view.KeyEvent
import android.widget.TextView

internal object NoOpEditorActionListener : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false
    }

}
