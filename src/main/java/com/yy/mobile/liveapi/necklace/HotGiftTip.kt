/*
 * Builds the hot gift guide tip as an inflated text view with a downward arrow, anchored to an
 * icon fetched at the moment the tip is built. show(String) stores the text and shows the tip for
 * 3000 ms.
 */
package com.yy.mobile.liveapi.necklace

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garvato.liveapi.R
import java.lang.ref.WeakReference

class HotGiftTip(
    bead: Bead,
    context: Activity?,
    private val lazyGetIcon: () -> View
) : BeadTip(bead, WeakReference<Activity?>(context)) {

    private var tipText = ""

    @SuppressLint("InflateParams")
    override fun createQuickTip(): Tip {
        val icon = lazyGetIcon()
        val textView = LayoutInflater.from(icon.context).inflate(R.layout.layout_hot_gift_guide_tip ,null) as TextView
        textView.text = tipText
        return QuickTips.of(icon.context)
            .content(textView)
            .arrowDown(R.drawable.hot_gift_tip_arrow)
            .on(icon)
    }

    /**
     * The text is stored before showing because each show rebuilds the tip from tipText.
     */
    fun show(tipStr: String) {
        tipText = tipStr
        show(3000)
    }
}
