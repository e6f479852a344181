/*
 * Forwards a click on the fans text to the adapter's listener as onAnchorInfo, with the bound item
 * and position. Does nothing while no listener is set.
 */
package com.heytap.live.business_module.subscribe.adapter

import android.view.View
import com.heytap.live.business.commoninterface.bean.SubscribeListData

internal class ItemClickListener(
    private val data: SubscribeListData,
    private val adapter: RecAnchorListAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onAnchorInfo(data, position)
    }
}
