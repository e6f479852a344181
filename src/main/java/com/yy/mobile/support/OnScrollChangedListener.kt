package com.yy.mobile.support

/**
 * Receives scroll changes of an [ObservableScrollView].
 */
interface OnScrollChangedListener {

    /**
     * x and y are the new scroll offsets; oldx and oldy are the previous ones.
     */
    fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
}
