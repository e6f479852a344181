/*
 * Signals a winner-result notification and flags whether its result is valid for use.
 */
package com.yy.mobile.ui.turntable.bigwinner.event

class WinnerResultNotifyEventArgs(val isValidResult: Boolean) {
    override fun toString(): String {
        return "BigWinner_OnWinnerResultNotify_EventArgs(isValidResult=$isValidResult)"
    }
}
