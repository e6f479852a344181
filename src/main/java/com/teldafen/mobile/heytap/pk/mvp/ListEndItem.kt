/*
 * Marker rank item for the row at the end of a list; its view type is a layout resource id.
 */
package com.teldafen.mobile.heytap.pk.mvp

import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem

class ListEndItem : MvpRankItem() {

    companion object {
        val VIEWTYPE = R.layout.live_listview_end_ly
    }

    val itemViewType: Int
        get() = VIEWTYPE
}
