/*
 * Strips the fixed long-video prefix from a URL; for example PREFIX followed by "abc" returns
 * "abc", while null or any other URL returns null.
 */
package com.heytap.modoulesupport.longvideo

object LongVideoDpl {
    private var PREFIX = "videoapp://videoapp.example/videoapp/longvideo/"
    @JvmStatic
    fun getLongDplString(url: String?): String? {
        if (url != null && url.startsWith(PREFIX)) {
            return url.substring(PREFIX.length)
        }
        return null
    }
}
