package com.heytap.mid_kit.common.ad.market

/**
 * 下载进度 View 接口
 * */
interface DownloadProgressView {
    /**
     * 设置当前进度
     * @param progress 进度
     * */
    fun setProgress(progress: Int)

    /**
     * 设置状态
     * @param state 状态
     * */
    fun setState(state: Int)

    /**
     * 设置文本
     * @param text 目标文本
     * */
    fun setText(text: String?)
}
