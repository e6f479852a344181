/*
 * Integer view type codes, one to seven, each naming one kind of mine list row.
 */
package com.heytap.yoli.plugin.mine.ui.mine

object MineItemType {
	const val TYPE_HEADER = 1
	const val TYPE_BANNER = 2
	const val TYPE_SETTING = 3
	const val TYPE_HISTORY = 4
	const val TYPE_SHORTCUT = 5
	const val TYPE_TOOL = 6
	const val TYPE_NOTICE = 7
}
