/*
 * Default PersonPageTheme with a fixed background, selector drawable and black text, and no
 * right-hand button; the other two themes extend it and override only what differs.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual
open class BasePersonPageTheme : PersonPageTheme {
    @ColorRes
    override fun mainBgColor(): Int {
        return R.color.main_bg_color_mi
    }

    @DrawableRes
    override fun personPageSelector(): Int {
        return R.drawable.mn_btn_yellow_person_page_selector_mi
    }

    @DrawableRes
    override fun rightBtnRes(): Int? {
        return null
    }

    @ColorRes
    override fun personPageTextColor(): Int {
        return R.color.black
    }
}
