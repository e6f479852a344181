/*
 * Gives the dividing-line row of a list its view type, which is a layout resource id.
 */
package com.yy.mobile.fansclub.common

import com.yy.mobile.R

class FansClubDividingLineItemType : ViewTypeProvider {
    override fun getItemViewType(): Int = VIEWTYPE

    companion object {
        val VIEWTYPE: Int = R.layout.rs_medalmanager_dividing_line_ly
    }
}
