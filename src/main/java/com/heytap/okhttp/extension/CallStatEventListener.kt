/*
 * Bridges OkHttp call lifecycle events to three optional sinks: a wrapped delegate listener, an
 * EventDispatcher that receives Event codes with the call exposed as an ICall, and per-call timing
 * and statistics. Timing and CallStat objects live on the Call itself through CallExtFunc, so
 * callbacks share state only through the call. callStart has to run first, because it starts the
 * timer and stores the CallStat that connectionAcquired, connectFailed, responseHeadersEnd and
 * callFailed read back later. Each override calls super, then the delegate, then the dispatcher,
 * and only then updates statistics.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Event
import com.heytap.common.api.EventDispatcher
import com.heytap.common.api.ICall
import com.heytap.common.bean.DnsType
import com.heytap.common.util.intOrZero
import com.heytap.common.util.stringOrEmpty
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import com.heytap.okhttp.extension.stats.CallExtFunc
import com.heytap.okhttp.extension.stats.CustomizeHeaderHelper
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * All three collaborators are nullable, and every use goes through a safe call, so any of them can
 * be omitted and its part of each callback is skipped.
 */
class CallStatEventListener(
    val eventListener: EventListener?,
    val dispatcher: EventDispatcher?,
    val statHelper: HttpStatHelper?
) : EventListener() {

    /**
     * A new wrapper is built for every dispatched event, so dispatcher consumers cannot rely on
     * ICall identity to match events of the same call.
     */
    private fun toICall(call: Call): ICall {
        return CallTagWrapper(call)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        eventListener?.callStart(call)
        dispatcher?.onEvent(Event.CALL_START, toICall(call))

        // When no time stat is attached to the call, getTimeStat yields null and every timing step
        // in this class does nothing for that call.
        CallExtFunc.getTimeStat(call)?.start()
        // The stat is keyed by host and encoded path; if statHelper is absent or returns null,
        // nothing is stored and all later CallStat reporting for this call is skipped.
        call.request().url.let { url ->
            statHelper?.callStart(url.host(), url.encodedPath())?.let {
                // 记录 CallStat
                setCallStat(call, it)
            }
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        eventListener?.callEnd(call)
        dispatcher?.onEvent(Event.CALL_END, toICall(call))

        // Only the timer ends here; the CallStat is closed from responseHeadersEnd on success or
        // from callFailed.
        CallExtFunc.getTimeStat(call)?.end()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        eventListener?.callFailed(call, ioe)
        dispatcher?.onEvent(Event.CALL_FAILED, toICall(call), ioe)

        CallExtFunc.getTimeStat(call)?.end()

        // 同步数据统计模块状态
        getCallStat(call)?.let {
            // The exception is recorded before the stat is closed with success false, so the
            // exception is attached when the end is reported.
            statHelper?.callException(it, ioe)
            statHelper?.callEnd(it, false)
        }
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        eventListener?.requestHeadersStart(call)
        dispatcher?.onEvent(Event.REQUEST_HEADER_START, toICall(call))
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        eventListener?.requestHeadersEnd(call, request)
        dispatcher?.onEvent(Event.REQUEST_HEADER_END, toICall(call), request)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        eventListener?.requestBodyStart(call)
        dispatcher?.onEvent(Event.REQUEST_BODY_START, toICall(call))
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        eventListener?.requestBodyEnd(call, byteCount)
        dispatcher?.onEvent(Event.REQUEST_BODY_END, toICall(call), byteCount)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        eventListener?.dnsStart(call, domainName)
        dispatcher?.onEvent(Event.DNS_START, toICall(call), domainName)

        // The DNS, socket and TLS start/end pairs below bracket those phases on the same per-call
        // timer that callStart started.
        CallExtFunc.getTimeStat(call)?.dnsStart()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        eventListener?.dnsEnd(call, domainName, inetAddressList)
        dispatcher?.onEvent(Event.DNS_END, toICall(call), domainName, inetAddressList)

        CallExtFunc.getTimeStat(call)?.dnsEnd()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        eventListener?.connectStart(call, inetSocketAddress, proxy)
        dispatcher?.onEvent(Event.CONNECTION_START, toICall(call), inetSocketAddress, proxy)

        CallExtFunc.getTimeStat(call)?.socketStart()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        eventListener?.connectionAcquired(call, connection)
        // The dispatcher gets the connection's socket here, while connectionReleased passes the
        // Connection object itself. After the stat update, the socket's host address is also
        // written as the target IP on the request, and a missing address becomes a string through
        // stringOrEmpty.
        dispatcher?.onEvent(Event.CONNECTION_ACQUIRED, toICall(call), connection.socket())

        // 记录连接获取
        getCallStat(call)?.also { callStat ->
            val dnsType = connection.route()?.dnsType ?: DnsType.TYPE_LOCAL.value()
            // If route() yields null, the local DNS type's int value is used, and that int is
            // mapped back to a DnsType through typeOf.
            statHelper?.connAcquire(callStat, connection.socket()?.inetAddress?.hostAddress.stringOrEmpty(), DnsType.typeOf(dnsType))
        }

        // 记录目标 IP
        CustomizeHeaderHelper.setTargetIP(
            call.request(),
            connection.socket().inetAddress?.hostAddress.stringOrEmpty()
        )
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        eventListener?.connectionReleased(call, connection)
        dispatcher?.onEvent(Event.CONNECTION_RELEASED, toICall(call), connection)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        eventListener?.connectEnd(call, inetSocketAddress, proxy, protocol)
        // A null protocol is replaced by a bare Any() placeholder so the dispatcher never receives
        // null, and the request URL is appended as an extra argument.
        dispatcher?.onEvent(Event.CONNECTION_END, toICall(call), inetSocketAddress, proxy, protocol ?: Any(), call.request().url.toString())

        CallExtFunc.getTimeStat(call)?.socketEnd()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        eventListener?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        dispatcher?.onEvent(Event.CONNECTION_FAILED, toICall(call), inetSocketAddress, proxy, ioe)

        CallExtFunc.getTimeStat(call)?.connectFailed()
        // The route type read from the call defaults to 0 through intOrZero when absent, and is
        // then mapped through DnsType.typeOf like the acquired-connection case.
        CallExtFunc.getCallStat(call)?.also { callStat ->
            val dnsType = DnsType.typeOf(CallExtFunc.getConnectRouteType(call).intOrZero())
            statHelper?.connFailed(callStat, inetSocketAddress.address?.hostAddress.stringOrEmpty(), dnsType, ioe)
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        eventListener?.secureConnectStart(call)
        dispatcher?.onEvent(Event.SECURE_CONNECT_START, toICall(call))

        CallExtFunc.getTimeStat(call)?.tlsStart()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        eventListener?.secureConnectEnd(call, handshake)
        // As in connectEnd, a null handshake becomes an Any() placeholder and the URL is passed
        // along.
        dispatcher?.onEvent(Event.SECURE_CONNECT_END, toICall(call), handshake ?: Any(), call.request().url.toString())

        CallExtFunc.getTimeStat(call)?.tlsEnd()
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        eventListener?.responseHeadersStart(call)
        dispatcher?.onEvent(Event.RESPONSE_HEADER_START, toICall(call))
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        eventListener?.responseHeadersEnd(call, response)
        // The response code is then stored on the request as the last response code, before the
        // CallStat is updated.
        dispatcher?.onEvent(Event.RESPONSE_HEADER_END, toICall(call), response)

        // 设置上一动作返回状态码
        CustomizeHeaderHelper.setLastResponseCode(call.request(), response.code.intOrZero())

        // 记录 Response 首包回调
        getCallStat(call)?.also {
            val code = response.code.intOrZero()
            statHelper?.callResponseHeadersEnd(it, code)
            // A 3xx code is treated as an intermediate hop. For example, 302 only records the
            // header arrival and leaves the stat open for a later response. A code of 200 or 500
            // also ends the stat, and true is passed for every non-3xx code.
            if (code < 300 || code > 399) {
                // 非 3xx 响应即视为请求结束
                statHelper?.callEnd(it, true)
            }
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        eventListener?.responseBodyStart(call)
        dispatcher?.onEvent(Event.RESPONSE_BODY_START, toICall(call))
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        eventListener?.responseBodyEnd(call, byteCount)
        dispatcher?.onEvent(Event.RESPONSE_BODY_END, toICall(call), byteCount)
    }

    /**
     * Reads the same per-call storage as CallExtFunc.getCallStat, which connectFailed calls
     * directly.
     */
    private fun getCallStat(call: Call): CallStat? = CallExtFunc.getCallStat(call)

    private fun setCallStat(call: Call, callStat: CallStat?) {
        CallExtFunc.setCallStat(call, callStat)
    }

    /**
     * Exposes only tag lookup, resolved against the call's current request, so dispatcher
     * consumers can read request tags without getting the Call.
     */
    private class CallTagWrapper(private val call: Call): ICall {

        override fun <T : Any?> tag(type: Class<out T>): T? = call.request().tag(type)
    }
}
