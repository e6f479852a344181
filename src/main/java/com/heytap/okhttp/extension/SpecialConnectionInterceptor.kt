/*
 * Reports to HeyCenter's ReflectionHelper whether the connection for each request is usable,
 * judged from the response code or the connection failure. The response or exception is then
 * passed on untouched. Connect and socket timeout failures, whether thrown directly or wrapped in
 * a RouteException, are reported as not ready. Any other exception propagates without a report.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.component.DeviceInfo
import com.heytap.common.component.ReflectionHelper
import com.heytap.common.util.NullDefaults
import com.heytap.nearx.taphttp.core.HeyCenter
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException

/**
 * description: connect result interceptor
 */
class SpecialConnectionInterceptor internal constructor(val heyCenter: HeyCenter?) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        try {
            val connResponse = chain.proceed(request)
            reportResponse(request, connResponse)
            return connResponse
        } catch (e: ConnectException) {
            reportResult(request = request, result = NullDefaults.stringOrEmpty(
                e.toString()), isReady = false)
            throw e
        } catch (e: SocketTimeoutException) {
            heyCenter?.logger?.iResult("SpecialConnectionStub", "will mark failed when SocketTimeoutException")
            reportResult(request = request, result = NullDefaults.stringOrEmpty(
                e.toString()), isReady = false)
            throw e
        } catch (e: RouteException) {
            // A RouteException is reported only when its cause is a connect or timeout failure,
            // and it is rethrown either way.
            when (e.cause) {
                is ConnectException, is SocketTimeoutException -> reportResult(
                    request = request,
                    result = NullDefaults.stringOrEmpty(e.toString()),
                    isReady = false)
            }
            throw e
        }
    }

    private fun reportResponse(request: Request, response: Response) {
        val rspCode = response.code
        // The result starts as ready; only 399 and 501 to 504 turn it false, so every other code,
        // including 500 and any 4xx, is reported as ready.
        var isReady = true
        // 5xx 网关类错误和 399 标记为不可用
        when (rspCode) {
            502 ->
                isReady = false
            503 ->
                isReady = false
            504 ->
                isReady = false
            501 ->
                isReady = false
            399 ->
                isReady = false
        }
        // The result text carries the code; a 503, for example, is sent as "rsp code 503" with
        // isReady false.
        reportResult(request = request, result = "rsp code $rspCode", isReady = isReady)
    }


    private fun reportResult(request: Request, result: String?, isReady: Boolean) {

        val deviceInfo: DeviceInfo? = heyCenter?.getComponent(DeviceInfo::class.java)
        request.tag(RequestAttachInfo::class.java).let { attachInfo ->
            heyCenter?.getComponent(ReflectionHelper::class.java)?.apply {
                // Reporting needs both a ReflectionHelper component and a DeviceInfo with
                // reporting enabled; otherwise nothing is sent.
                if (deviceInfo?.isReportEnabled() == true) {
                    val hostPorts = request.url.host()
                    // The host is reported without its port, together with the attach info's
                    // target IP, or an empty string when the tag or that IP is missing.
                    reportConnectResult(host = hostPorts,
                        ip = NullDefaults.stringOrEmpty(attachInfo?.targetIp),
                        isReady = isReady,
                        requestResult = result
                    )
                }
            }
        }
    }
}
