/*
 * Callback contract invoked when the selected tab changes.
 */
package com.yy.mobile.ui.refresh

interface TabChangeListener {
    fun onTabChange()
}
