/*
 * Implements Callback2 with an invoke that ignores its argument and does nothing.
 */
package com.heytap.webview.extension.fragment

import com.heytap.webview.extension.jsapi.Callback2

/**
 * 无操作的任务处理器
 */
class EmptyJsApiHandler : Callback2 {
    override fun invoke(obj: Any) {
    }
}
