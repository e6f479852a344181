/*
 * Keeps only the options whose actionTag is one of two fixed tags, filtering the list in place
 * before the base adapter gets it. When the list is null, the base adapter gets an empty list
 * instead.
 */
package com.yy.mobile.ui.basicfunction

import android.content.Context

open class BizFunctionAdapter(context: Context, mDataList: MutableList<BasicFunctionInfo>, actionPos: Int) :
    BasicFunctionAdapter(context, mDataList, actionPos) {
    override fun updateFunctionOptionList(mDataList: MutableList<BasicFunctionInfo>?) {
        // 对于小米设备，操作栏面板过滤
        mDataList?.let {
            filterListForMI(mDataList)
        }
        // The filtered list is the same object that was passed in, so the caller sees the removals
        // too.
        super.updateFunctionOptionList(mDataList ?: ArrayList())
    }

    /**
     * 对于小米设备，操作栏面板过滤
     */
    private fun filterListForMI(mDataList: MutableList<BasicFunctionInfo>) {
        // Removing through the iterator lets items be deleted during the walk without a
        // ConcurrentModificationException, and kept items keep their order.
        mDataList.iterator().run {
            while (hasNext()) {
                val item = next()
                if (item.actionTag != "chuanyunjian_entry" && item.actionTag != "turn_table_entry") {
                    remove()
                }
            }
        }
    }
}
