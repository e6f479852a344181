/*
 * Adapts a Kotlin function into the adapter's history click interface, passing on each click's
 * view, history item and data position unchanged.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.view.View

import com.heytap.yoli.plugin.mine.adapter.MineHistoryAdapter
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode

class HistoryItemClickListener(private val function: (view: View?, position: HistoryMode, dataPosition: Int) -> Unit) : MineHistoryAdapter.HistoryItemClickListener {
		override fun onItemClicked(view: View?, item: HistoryMode, dataPosition: Int) {
			function.invoke(view, item, dataPosition)
		}
	}
