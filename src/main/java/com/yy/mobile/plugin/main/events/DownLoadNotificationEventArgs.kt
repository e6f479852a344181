/*
 * Immutable data class bundling one DownLoadFileInfo with remainFileNums, an integer count;
 * toString prints both fields.
 */
package com.yy.mobile.plugin.main.events

import com.garvato.core.download.DownLoadFileInfo

/**
 * downloadInfo、count
 */
data class DownLoadNotificationEventArgs(val downLoadFileInfo: DownLoadFileInfo, val remainFileNums: Int) {
    override fun toString(): String {
        return "IDownLoadClient_setNotificationInfo_EventArgs(downLoadFileInfo=$downLoadFileInfo, remainFileNums=$remainFileNums)"
    }
}
