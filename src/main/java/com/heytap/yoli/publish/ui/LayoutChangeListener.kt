/*
 * Recomputes the view model's header height on every layout change, as the indicator height plus
 * the header wrapper height.
 */
package com.heytap.yoli.publish.ui

import android.view.View
import com.heytap.yoli.databinding.ActivityPublisherHomeBinding

internal class LayoutChangeListener(private val binding: ActivityPublisherHomeBinding,
                                    private val activity: PublisherHomeActivity): View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Posted so the heights are read after the current layout pass completes.
        v.post {
            activity.viewModel.headerHeight = binding.idStickynavlayoutIndicator.height + binding.newHeaderBinding?.headerWrapper?.height!!
        }
    }
}
