package com.yy.mobile.ui.ylink

import android.view.View
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: the layout of the live room's swipe tip, and what is set on it once inflated.
 */
@SpdtExpect
interface SpdtSwipeTipResId {
    fun getResId(): Int

    fun initView(view: View) {
    }
}
