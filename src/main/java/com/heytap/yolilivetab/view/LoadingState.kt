/*
 * A mutable holder of four independent flags for loading, network, empty and error state. All four
 * are false by default.
 */
package com.heytap.yolilivetab.view

data class LoadingState(
    /**
     * loading状态
     */
    var isLoading: Boolean = false,
    /**
     * 是否具备网络条件
     */
    var hasNetwork: Boolean = false,
    /**
     * 空状态
     */
    var isEmpty:Boolean = false,
    /**
     * 是否存在error状态
     */
    var hasError: Boolean = false
)
