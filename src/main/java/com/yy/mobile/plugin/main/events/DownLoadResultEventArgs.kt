/*
 * Immutable data class wrapping a single DownLoadResult; equality and toString reflect only that
 * value.
 */
package com.yy.mobile.plugin.main.events

import com.garvato.core.download.DownLoadResult

/**
 * 下载结果
 */
data class DownLoadResultEventArgs(val downLoadResult: DownLoadResult) {
    override fun toString(): String {
        return "IDownLoadClient_onDownLoadResult_EventArgs(downLoadResult=$downLoadResult)"
    }
}
