/*
 * Routes banner page clicks to the binding's callback, together with the list item this listener
 * was built for.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.view.View
import com.heytap.yolilivetab.databinding.LivetabBannerItemBinding
import com.heytap.yolilivetab.home_list.bean.LiveListItem
import com.heytap.live.view.banner.MZBannerView

internal class BannerPageClickListener constructor(
    private val binding: LivetabBannerItemBinding,
    private val item: LiveListItem
) : MZBannerView.BannerPageClickListener {
    
    override fun onPageClick(view: View, index: Int) {
        // With no callback set on the binding, the click is ignored.
        binding.callback?.onItemClick(item, index)
    }
}
