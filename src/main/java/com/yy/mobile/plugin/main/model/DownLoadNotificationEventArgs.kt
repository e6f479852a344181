/*
 * Pairs a download file's info with the number of files still remaining, for a notification event.
 */
package com.yy.mobile.plugin.main.model

import com.garvato.core.download.DownLoadFileInfo

data class DownLoadNotificationEventArgs(val downLoadFileInfo: DownLoadFileInfo,
                                         val remainFileNums: Int) {

    /**
     * Replaces the generated data-class toString so printed output shows this event-style label.
     */
    override fun toString(): String {
        return "IDownLoadClient_setNotificationInfo_EventArgs(downLoadFileInfo=$downLoadFileInfo, remainFileNums=$remainFileNums)"
    }
}
