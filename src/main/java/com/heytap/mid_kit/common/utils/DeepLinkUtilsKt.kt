/*
 * Wraps a string, URL-encoded, in an H5 router deep link; null or empty gives an empty string.
 */
package com.heytap.mid_kit.common.utils

import android.net.Uri

fun String?.toH5DeepLink(): String =
    if (this.isNullOrEmpty()) ""
    else Uri.parse("app://router.example/app/h5?url=${Uri.encode(this)}").toString()
