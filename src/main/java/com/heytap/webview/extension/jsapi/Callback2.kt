package com.heytap.webview.extension.jsapi

/**
 * Result sink for a JsApi call; failures also arrive here as JSON objects.
 */
interface Callback2 {

    /**
     * 调用此方法向js发送数据
     *
     * @param data
     */
    operator fun invoke(data: Any)
}
