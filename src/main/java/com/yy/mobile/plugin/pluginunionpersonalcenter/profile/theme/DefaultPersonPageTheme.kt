/*
 * Supplies the person page's default resources: the _mi background color, the _mi yellow button
 * selector, black text and no more-icon. It is open so that the Minimal and Partial themes can
 * extend it.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

@SpdtActual
open class DefaultPersonPageTheme : PersonPageTheme {
    @ColorRes
    override fun getBackgroundColorRes(): Int = R.color.main_bg_color_mi

    @DrawableRes
    override fun getButtonDrawableRes(): Int = R.drawable.mn_btn_yellow_person_page_selector_mi

    @ColorRes
    override fun getTextColorRes(): Int = R.color.black

    /**
     * A null here means no more icon. Both subclasses override this with a non-null value.
     */
    @DrawableRes
    override fun getMoreIconRes(): Int? = null
}
