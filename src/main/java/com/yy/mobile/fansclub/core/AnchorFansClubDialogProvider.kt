/*
 * Declares a single call that returns the anchor fan club popup component, which may be null.
 */
package com.yy.mobile.fansclub.core

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent

/**
 * 主播粉丝团弹框提供者
 */
interface AnchorFansClubDialogProvider {
    fun getAnchorFansClubDialog(): BasePopupComponent?
}
