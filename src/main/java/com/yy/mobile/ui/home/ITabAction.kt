package com.yy.mobile.ui.home

/**
 * The events a home tab page hears from the tab bar.
 */
interface ITabAction {

    fun onTabDoubleClick()

    fun onTabChange()
}
