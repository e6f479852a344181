/*
 * Medal row whose view type is a separate layout id, so a list can show expired medals with their
 * own layout; changeToExpired fills it from a plain medal.
 */
package com.yy.mobile.fansclub.bean

import com.yy.mobile.R

class ExpiredFansClubMedal : FansClubMedal() {

    override fun getItemViewType(): Int {
        return VIEWTYPE
    }


    var isExpired: Boolean = false

    /**
     * Copies all eleven fields declared on FansClubMedal from bean; isExpired is left as it was.
     */
    fun changeToExpired(bean: FansClubMedal) {
        id = bean.id
        screen_name = bean.screen_name
        avatar = bean.avatar
        intimacy = bean.intimacy
        intimacy_level = bean.intimacy_level
        club_name = bean.club_name
        expired_at = bean.expired_at
        medal_status = bean.medal_status
        validity_overlong = bean.validity_overlong
        living_id = bean.living_id
        prices = bean.prices
    }

    companion object {

        val VIEWTYPE = R.layout.rs_live_audience_fans_club_manager_expired_item

    }
}
