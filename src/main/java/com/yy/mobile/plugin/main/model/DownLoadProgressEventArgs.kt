/*
 * Reports download progress as two longs, progress and total; neither is range-checked here.
 */
package com.yy.mobile.plugin.main.model

data class DownLoadProgressEventArgs(val progress: Long, val total: Long) {

    override fun toString(): String {
        return "IDownLoadClient_onDownLoadProgress_EventArgs(progress=$progress, total=$total)"
    }
}
