/*
 * Wraps a single download result for an event; toString prints it under an event-style label.
 */
package com.yy.mobile.plugin.main.model

import com.garvato.core.download.DownLoadResult

data class DownLoadResultEventArgs(val downLoadResult: DownLoadResult) {

    override fun toString(): String {
        return "IDownLoadClient_onDownLoadResult_EventArgs(downLoadResult=$downLoadResult)"
    }

}
