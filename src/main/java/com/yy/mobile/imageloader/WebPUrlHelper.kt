/*
 * Appends a WebP conversion parameter at quality 75 to storage URLs. Addresses on
 * pictures.media-host.example are first rewritten into the files.store.example form so that they
 * qualify. URLs that match no storage host are logged with their original text.
 */
package com.yy.mobile.imageloader

import com.yy.mobile.util.log.MLog

object WebPUrlHelper {
    const val TAG = "WebPHelper"

    /**
     * 简单webp图片处理：仅给存储域名下的url加上webp转换参数，其他url原样返回
     */
    fun toWebpUrl(imageUrl: String): String {
        var uri = imageUrl
        if (imageUrl.contains("pictures.media-host.example")) {
            val uris = imageUrl.split("/")
            if (uris.size > 3) {
                uri = imageUrl.replace(
                    "pictures.media-host.example/" + uris[3],
                    uris[3] + ".files.store.example"
                )
            }
        }
        if (uri.contains("files.store.example") || uri.contains("files-ssl.store.example") || uri.contains("cdn.store.example")) {
            // A URL that already has a query string gets the parameter joined with '|' instead of
            // a second '?'.
            if (uri.contains("?")) {
                uri += "|ips_convert/format=webp/q/75"
            } else {
                uri += "?ips_convert/format=webp/q/75"
            }
        } else {
            MLog.info(TAG, "未经处理的url:$imageUrl")
        }
        return uri
    }
}
