/*
 * Adapts the shared IRequestHandler to the cloud-config HttpClient interface, forwarding each
 * request unchanged and returning its response.
 */
package com.heytap.okhttp.extension

import com.heytap.baselib.net.HttpClient
import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse
import com.heytap.common.api.IRequestHandler

internal class RequestSender(private val requestHandler: IRequestHandler) : HttpClient {
    override fun sendRequest(request: HttpRequest): HttpResponse {
        return requestHandler.doRequest(request)
    }
}
