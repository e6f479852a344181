/*
 * Binds bottom-panel function items with its own item layout and, after the base adapter binds
 * each row, runs the font helper on the title, so recycled rows get it again on every bind.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo
import com.yy.mobile.ui.bottomexpand.BottomExpandFunctionsAdapter

class OPBottomExpandFunctionsAdapter(basicFunctionList: List<BasicFunctionInfo>, showRedDotList: Set<String>) : BottomExpandFunctionsAdapter(basicFunctionList, showRedDotList) {
    override fun getRootViewResId(): Int {
        return R.layout.op_item_bottom_expand_function_view
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        OPFontUtils.setFont(holder.title, false)
    }

}
