/*
 * Reports whether a watch-record response succeeded; toString includes that flag.
 */
package com.yy.mobile.ui.turntable.bigwinner.event

class WatchRecordRspEventArgs(val isSucc: Boolean) {
    override fun toString(): String {
        return "BigWinner_OnWatchRecordRsp_EventArgs(isSucc=$isSucc)"
    }
}
