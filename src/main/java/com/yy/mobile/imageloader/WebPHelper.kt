/*
 * Rewrites image URLs on the storage domains so they request a webp conversion; other URLs are
 * logged and returned unchanged. A shots-host URL first has its fourth slash-separated piece moved
 * into a storage subdomain.
 */
package com.yy.mobile.imageloader

import com.yy.mobile.util.log.MLog

/**
 * 描述：webp辅助
 *
 */
object WebPHelper {
    const val TAG = "WebPHelper"

    /**
     * 转换成webp图片连接格式
     */
    fun covertWebPUrl(imageUrl: String): String {
        var imageUrl = imageUrl
        if (imageUrl.contains("shots.imagehost.example")) {
            val urlSplitAnchorUid = imageUrl.split("/").toTypedArray()
            if (urlSplitAnchorUid.size > 3) {
                val anchorUid = urlSplitAnchorUid[3]
                imageUrl = imageUrl.replace("shots.imagehost.example/$anchorUid", "$anchorUid.dl.storage.example", false)
            }
        }

        return if (imageUrl.contains("dl.storage.example") ||
            imageUrl.contains("dl-ssl.storage.example") ||
            imageUrl.contains("cdn.storage.example")
        ) {
            // An existing query string gets the suffix after a pipe instead of a second question
            // mark.
            if (imageUrl.contains("?")) {
                "$imageUrl|ips_convert/format=webp/q/75"
            } else {
                "$imageUrl?ips_convert/format=webp/q/75"
            }
        } else {
            MLog.info(TAG, "未经处理的url:${imageUrl}")
            imageUrl
        }
    }
}
