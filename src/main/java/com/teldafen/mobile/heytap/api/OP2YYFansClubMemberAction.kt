package com.teldafen.mobile.heytap.api

import android.app.Activity

/**
 * 粉丝团会员页
 */
interface OP2YYFansClubMemberAction {
    /**
     * 跳转至客户端粉丝团会员页
     */
    fun gotoFansClubMemberWebAcitivity(activity: Activity, anchorId: String)
}
