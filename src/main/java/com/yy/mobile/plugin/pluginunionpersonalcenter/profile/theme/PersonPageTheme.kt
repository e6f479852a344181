/*
 * Contract for person-page styling that gives resource IDs for colours and drawables, plus button
 * and status toggles that default to shown.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface PersonPageTheme {
    @DrawableRes
    fun personPageSelector(): Int

    @ColorRes
    fun mainBgColor(): Int

    @ColorRes
    fun personPageTextColor(): Int

    /**
     * Null lets a theme leave out the right button.
     */
    @DrawableRes
    fun rightBtnRes(): Int?

    fun showFansBtn(): Boolean = true

    fun showFocusBtn(): Boolean = true

    fun showLiveStatus(): Boolean = true
}
