/*
 * Handles pull-to-refresh on the variety list. When offline, it shows a no-network toast and
 * closes the refresh header at once. Otherwise, it clears the adapter's showing flag, fetches
 * without a page argument, reopens load-more and binds the result with the extra true flag. On
 * failure, it picks a toast by checking connectivity again.
 */
package com.heytap.yoli.plugin.varietyvideo.ui

import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBinding
import com.heytap.yoli.plugin.varietyvideo.main.MainContentAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

// Pull-to-refresh: reloads the first page and scrolls back to the top.
internal class VarietyRefreshListener(private val binding: VarietyVideoFragmentVarietyBinding,
                                      private val fragment: VarietyFragment
) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        if (!NetworkUtils2.isNetworkAvailable(fragment.context)) {
            fragment.context?.let { context ->
                CustomToast.makeTextFromResource(context, R.string.variety_video_no_network_unified).show()
                binding.refreshLayout.finishRefresh(true)
            }
            return
        }
        fragment.mainAdapter?.setShowing(false)
        // Closing the header first means it closes even if the callback returns early.
        fragment.viewModel.fetchVarieties(false) { entity, isSuccess, _ ->
            binding.refreshLayout.finishRefresh(true)
            // This is set before checkNoMoreData below, so that check can still change load-more
            // afterwards.
            binding.refreshLayout.setEnableLoadMore(true)
            if (isSuccess && entity != null) {
                (fragment.dataBinding?.mainList?.adapter as? MainContentAdapter)?.bindContentPage(entity, true)
                // Scrolling happens only after the new content is bound.
                fragment.dataBinding?.mainList?.scrollToPosition(0)
            } else if (!isSuccess) {
                // Connectivity is checked a second time, so a network loss during the request gets
                // the no-network text instead of the service error.
                if (!NetworkUtils2.isNetworkAvailable(fragment.context)) {
                    // With no context, this return leaves the callback and also skips
                    // checkNoMoreData.
                    CustomToast.makeTextFromResource(fragment.context ?: return@fetchVarieties, R.string.variety_video_no_network_unified).show()
                } else {
                    CustomToast.makeTextFromResource(fragment.context ?: return@fetchVarieties, R.string.variety_video_error_tip_service).show()
                }
            }
            fragment.checkNoMoreData(binding, isSuccess)
        }
    }
}
