/*
 * Shows a guide tip for this bead: the inflated guide layout, with a downward arrow, anchored on
 * an icon view. The icon comes from a lambda and is fetched only when the tip is built. showTips
 * shows it with a duration of 5000.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadTip
import com.yy.mobile.liveapi.necklace.QuickTips
import com.yy.mobile.liveapi.necklace.Tip
import com.garvato.liveapi.R
import java.lang.ref.WeakReference

/**
 * 大转盘
 */
class TurntableGuideTip(bead: Bead, context: Activity?, private val lazyGetIcon: () -> View) : BeadTip(bead, WeakReference(context)) {

    @SuppressLint("InflateParams")
    override fun createQuickTip(): Tip {
        // The icon is fetched here, not in the constructor, so it must already exist whenever the
        // tip is first built.
        val icon = lazyGetIcon.invoke()
        // A null root is passed because the content goes into the tip, not into a parent view;
        // hence the lint suppression.
        val guideContentView = LayoutInflater.from(icon.context).inflate(R.layout.turntable_guide_tip_layout, null)
        return QuickTips.of(icon.context)
                .content(guideContentView)
                .arrowDown(R.drawable.turntable_guide_bg_tips_ar)
                .on(icon)
    }


    fun showTips() {
        show(5000)
    }
}
