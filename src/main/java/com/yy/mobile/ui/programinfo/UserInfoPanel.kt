/*
 * Contract for a panel that can be shown, hidden and released, where releasing defaults to hiding.
 */
package com.yy.mobile.ui.programinfo

interface UserInfoPanel {

    fun show()

    fun hide()

    fun release() {
        hide()
    }
}
