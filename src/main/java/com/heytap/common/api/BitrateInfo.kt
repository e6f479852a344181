/*
 * Component contract that performs an HttpRequest and returns its HttpResponse.
 */
package com.heytap.common.api

import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse

interface BitrateInfo {
    fun doRequest(request: HttpRequest): HttpResponse
}
