/*
 * Open base bean for one medal row: it implements ViewTypeProvider by returning a layout resource
 * id, and ExpiredFansClubMedal overrides that with its own id so both kinds can sit in one list.
 */
package com.yy.mobile.fansclub.bean

import com.yy.mobile.R
import com.yy.mobile.fansclub.common.ViewTypeProvider

open class FansClubMedal : ViewTypeProvider {
    var id: Long = 0

    var screen_name: String = ""

    var avatar: String = ""

    var intimacy: Int = 0

    var intimacy_level: Int = 0

    var club_name: String = ""

    var expired_at: Long = 0

    var medal_status: Int = 0

    var validity_overlong: Int = 0

    var living_id: Int = 0

    var prices: Int = 0

    /**
     * Subclasses change the view type by overriding this method, because each class's companion
     * VIEWTYPE is a separate value.
     */
    override fun getItemViewType(): Int {
        return VIEWTYPE
    }

    /**
     * Debug text uses the name FansClubMedalBean and lists every field.
     */
    override fun toString(): String {
        return "FansClubMedalBean(id=$id, screen_name='$screen_name', avatar='$avatar', intimacy=$intimacy, intimacy_level=$intimacy_level, club_name='$club_name', expired_at=$expired_at, medal_status=$medal_status, validity_overlong=$validity_overlong, living_id=$living_id, prices=$prices)"
    }

    companion object {
        val VIEWTYPE = R.layout.rs_live_audience_fans_club_manager_item
    }

}
