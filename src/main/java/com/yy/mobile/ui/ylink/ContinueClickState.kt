/*
 * Holds one process-wide flag, false at start, that is set when the user picks "continue watching"
 * in the mobile-data warning.
 */
package com.yy.mobile.ui.ylink

object ContinueClickState {
    private var continueClicked: Boolean = false

    fun isContinueClicked() = continueClicked

    fun setContinueClicked(continueClicked: Boolean) {
        ContinueClickState.continueClicked = continueClicked
    }
}
