/*
 * Immutable pair of Long values, progress and total; no ratio is computed here.
 */
package com.yy.mobile.plugin.main.events

data class DownLoadProgressEventArgs(val progress: Long, val total: Long) {
    override fun toString(): String {
        return "IDownLoadClient_onDownLoadProgress_EventArgs(progress=$progress, total=$total)"
    }
}
