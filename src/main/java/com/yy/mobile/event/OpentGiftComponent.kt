/*
 * Event data: an open flag, plus a package-tab flag that defaults to false.
 */
package com.yy.mobile.event

data class OpentGiftComponent(val isOpen: Boolean, val toGiftPackageTab: Boolean = false)
