/*
 * Declares one callback that receives the clicked view and its position.
 */
package com.heytap.yoli.mine.information

import android.view.View

/**
 * 消息列表的Item点击监听
 */
interface OnItemClickListener {
    fun onItemClick(v: View, position: Int)
}
