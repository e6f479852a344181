/*
 * Answers true from shouldShowDialog, so the subscribe dialog is shown.
 */
package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * 默认实现，如需更改，可覆盖本实现
 */
@SpdtActual
class ShowDialogSubscribedNotify : SpdtSubscribedNotify {

    override fun shouldShowDialog(): Boolean {
        return true
    }
}
