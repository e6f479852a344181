package com.yy.mobile.plugin.main.events

import com.garvato.core.download.DownLoadResult

/**
 * 下载结果
 */
data class IDownLoadClient_onDownLoadResult_EventArgs(val downLoadResult: DownLoadResult) {
    /**
     * The printed form depends on DownLoadResult's own toString.
     */
    override fun toString(): String {
        return "IDownLoadClient_onDownLoadResult_EventArgs(downLoadResult=$downLoadResult)"
    }
}
