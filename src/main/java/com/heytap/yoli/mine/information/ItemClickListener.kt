/*
 * Reports a clicked view together with the position of its row.
 */
package com.heytap.yoli.mine.information

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View, position: Int)
}
