/*
 * Builds the footer that SmartRefreshLayout uses by default: a HeytapSmartRefreshFooter with a
 * progress drawable, an accent colour and a text size of 14.
 */
package com.yy.mobile

import android.content.Context
import android.graphics.Color
import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.support.HeytapSmartRefreshFooter

internal object RefreshFooterFactory : DefaultRefreshFooterCreater {
    override fun createRefreshFooter(
        context: Context,
        layout: RefreshLayout?
    ): HeytapSmartRefreshFooter {
        return HeytapSmartRefreshFooter(context).also { footer ->
            footer.setProgressResource(R.drawable.rs_listview_load_progress)
            // The colour is ARGB, and alpha 0x4B is 75 of 255, so the accent is black at about 29
            // percent opacity.
            footer.setAccentColor(Color.parseColor("#4B000000"))
            footer.setLoadingTextSize(14f)
        }
    }
}
