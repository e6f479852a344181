/*
 * Adapts a lambda into a banner ViewHolderFactory; a result that is not a ViewHolder2 makes the
 * cast throw ClassCastException.
 */
package com.heytap.yoli.plugin.varietyvideo.main

import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.ViewHolder2
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.ViewHolderFactory

class MainBannerHolderFactory(private val function: () -> Any) : ViewHolderFactory<ViewHolder2<*>> {
    override fun createViewHolder(): ViewHolder2<*> {
        return function.invoke() as ViewHolder2<*>
    }
}
