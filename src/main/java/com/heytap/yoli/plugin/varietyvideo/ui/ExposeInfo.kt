/*
 * Mutable exposure report for one item; every field defaults to empty or zero.
 */
package com.heytap.yoli.plugin.varietyvideo.ui

data class ExposeInfo constructor(
    var docId: String? = "",
    var position: Int = 0,
    var fromId: String? = "",
    var channel: String? = "",
    var title: String? = "",
    var category: String? = "",
    var moduleId: String? = ""
)
