/*
 * Callbacks a download view implements to show its label, progress and state.
 */
package com.heytap.mid_kit.common.ad.market

/**
  * 下载 View 回调接口。
  */
interface DownloadView {
      fun setText(text: String?)
      fun setProgress(progress: Int)
      fun setState(state: Int)
  }
