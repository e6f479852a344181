/*
 * Gives the end-of-list row its view type, which is the end layout's resource id.
 */
package com.yy.mobile.fansclub.common

import com.yy.mobile.R

class FansClubListEndItemType : ViewTypeProvider {
    override fun getItemViewType(): Int = VIEWTYPE

    companion object {
        val VIEWTYPE = R.layout.rs_medal_manager_listview_end_ly
    }
}
