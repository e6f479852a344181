/*
 * Sends the summed height of the tab indicator and header wrapper to the activity's view model as
 * the current page.
 */
package com.heytap.yoli.publish.ui

internal class TabIndicatorRunnable(private val layoutListener: LayoutChangeListener) : Runnable {

    override fun run() {
        // Throws NullPointerException if newHeader is still null when this runs.
        layoutListener.activity
            .viewModel
            .setCurrentPage(
                layoutListener.binding.tabIndicator.height + layoutListener.binding.newHeader!!.headerWrapper.height
            )
    }
}
