/*
 * Listener with one method, called when a tab changes.
 */
package com.yy.mobile.ui.tabs

interface OnTabChangeListener {
    fun onTabChange()
}
