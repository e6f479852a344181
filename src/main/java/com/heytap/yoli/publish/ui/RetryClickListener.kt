/*
 * Handles the header's retry button. It puts the header back into the state used before a load,
 * then asks the view model to load the publisher info again.
 */
package com.heytap.yoli.publish.ui

import android.view.View
import com.heytap.mid_kit.common.publish.pojo.LoadingState
import com.heytap.yoli.databinding.ActivityPublisherHomeBinding

internal class RetryClickListener(private val binding: ActivityPublisherHomeBinding,
                                  private val activity: PublisherHomeActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        binding.newHeaderBinding?.apply {
            state = LoadingState(true, false, true)
            executePendingBindings()
        }
        activity.viewModel.loadInfo_new()
    }
}
