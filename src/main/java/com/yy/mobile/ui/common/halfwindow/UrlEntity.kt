/*
 * Holds a url and its pixel width and height, 0 when absent.
 */
package com.yy.mobile.ui.common.halfwindow

data class UrlEntity(
    var url: String = "",
    var w: Int = 0,
    var h: Int = 0
)
