/*
 * Forwards a follow-button click to the adapter's listener as onFollow, passing the item, that
 * row's binding and the bound position. It does nothing while the adapter has no listener.
 */
package com.heytap.live.business_module.subscribe.adapter

import android.view.View
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.databinding.LiveItemSubscribeRecommendBinding

internal class FollowClickListener(
    private val binding: LiveItemSubscribeRecommendBinding,
    private val data: SubscribeListData,
    private val adapter: RecAnchorListAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onFollow(data, binding, position)
    }
}
