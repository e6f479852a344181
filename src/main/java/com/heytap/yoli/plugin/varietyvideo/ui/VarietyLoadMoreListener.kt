/*
 * Handles the load-more gesture of the variety list. When offline, it shows a no-network toast and
 * ends the load-more state after a 500 ms delay. Otherwise, it asks the fragment's view model for
 * the adapter's current page and passes any returned entity to the list's adapter.
 */
package com.heytap.yoli.plugin.varietyvideo.ui

import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBinding
import com.heytap.yoli.plugin.varietyvideo.main.MainContentAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

// Loads the next page, starting from the adapter's current page.
internal class VarietyLoadMoreListener(private val binding: VarietyVideoFragmentVarietyBinding, private val fragment: VarietyFragment) : OnLoadMoreListener {

    override fun onLoadMore(it: RefreshLayout) {
        if (!NetworkUtils2.isNetworkAvailable(fragment.context)) {
            // The toast and the finish call both run only while the fragment has a context.
            fragment.context?.let { context ->
                CustomToast.makeTextFromResource(context, R.string.variety_video_no_network_unified).show()
                it.finishLoadMore(500)
            }
            return
        }
        // With no adapter, the page number falls back to 0.
        fragment.viewModel.fetchVarieties(false, fragment.mainAdapter?.getCurrentPage() ?: 0) { entity, isSuccess, _ ->
            if (isSuccess && entity != null) {
                (fragment.dataBinding?.mainList?.adapter as? MainContentAdapter)?.bindContentPage(entity)
            }
            // This runs on failure too, after any binding.
            fragment.checkNoMoreData(binding, isSuccess)
        }
    }
}
