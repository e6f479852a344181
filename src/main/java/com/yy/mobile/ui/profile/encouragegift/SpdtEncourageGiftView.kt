package com.yy.mobile.ui.profile.encouragegift

import android.content.Context
import android.view.View
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * The flavour's encourage gift views: the one shown for the first gift of a channel, and the
 * distance in dp that the gift views keep from the bottom of the screen.
 */
@SpdtExpect
interface SpdtEncourageGiftView {

    fun getFirstGiftView(context: Context): View?

    fun getBottomMargin(): Float
}
