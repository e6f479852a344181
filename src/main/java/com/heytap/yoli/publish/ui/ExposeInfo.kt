/*
 * Mutable holder of one feed item's exposure fields, passed to ExposeManager for reporting.
 */
package com.heytap.yoli.publish.ui

class ExposeInfo {
    var isSmallVideo: Boolean = false
    var id = ""
    var title: String? = ""
    var position = 0
    var category: String? = ""
    var shareUrl: String? = ""
    var videoImgUrl: String? = ""
}
