package com.heytap.webview.extension.threading

import android.net.Uri

/**
 * URI 校验器
 * 
 * 职责：
 * - 判断是否为 Web 协议（http/https/file）
 */
object WebSchemeChecker {
    /**
     * 判断是否为 Web 协议（http, https, file）
     * 
     * @param uri URI 对象
     * @return 如果是 http/https/file 返回 true
     */
    fun isWebScheme(uri: Uri): Boolean {
        val scheme = uri.scheme
        // Case-insensitive, so "HTTP" matches. A relative URI has a null scheme and returns false.
        return "http".equals(scheme, ignoreCase = true) ||
               "https".equals(scheme, ignoreCase = true) ||
               "file".equals(scheme, ignoreCase = true)
    }
}
