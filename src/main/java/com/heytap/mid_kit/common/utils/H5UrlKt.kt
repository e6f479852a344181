/*
 * Wraps a percent-encoded web address as the url parameter of a custom-scheme H5 link.
 */
package com.heytap.mid_kit.common.utils

import android.net.Uri

fun buildH5Url(url: String?): String {
    if (url.isNullOrEmpty()) {
        return ""
    }

    val encodedUrl = Uri.encode(url)
    val uri = Uri
        .parse("videoapp://videoapp.example/videoapp/h5?url=$encodedUrl")

    return uri.toString()
}
