/*
 * Holds what UrlConfigParser returns: the base url and the pixel width and height, each 0 when
 * absent.
 */
package com.yy.mobile.ui.utils

data class UrlEntity(
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0
)
