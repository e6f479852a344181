/*
 * Styles the person page for LightFlavor with the _lt background color, the button selector
 * without the _mi suffix, and white text where the default theme uses black.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.LightFlavor
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual(LightFlavor::class)
class LightPersonPageTheme : PersonPageTheme {
    @ColorRes
    override fun getBackgroundColorRes(): Int = R.color.main_bg_color_lt

    @DrawableRes
    override fun getButtonDrawableRes(): Int = R.drawable.mn_btn_yellow_person_page_selector

    @ColorRes
    override fun getTextColorRes(): Int = R.color.white

    /**
     * Like the default theme, it returns null, so this flavor shows no more icon.
     */
    @DrawableRes
    override fun getMoreIconRes(): Int? = null
}
