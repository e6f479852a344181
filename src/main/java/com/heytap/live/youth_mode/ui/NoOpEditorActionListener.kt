/*
 * Shared editor-action listener that consumes no keyboard action.
 */
package com.heytap.live.youth_mode.ui

import android.view.KeyEvent
import android.widget.TextView

internal object NoOpEditorActionListener : TextView.OnEditorActionListener {
    /**
     * Returning false lets the TextView apply its default action handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = false
}
