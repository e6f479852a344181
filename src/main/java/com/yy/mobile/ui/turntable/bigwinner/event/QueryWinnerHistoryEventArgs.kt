/*
 * Pairs a history query type with its rows, each row a string-to-string map.
 */
package com.yy.mobile.ui.turntable.bigwinner.event

class QueryWinnerHistoryEventArgs(
        val type: Int,
        val list: List<Map<String, String>>
) {
    override fun toString(): String {
        return "BigWinner_OnQueryWinnerHistory(type=$type, list=$list)"
    }
}
