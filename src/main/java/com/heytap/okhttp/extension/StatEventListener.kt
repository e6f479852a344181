/*
 * Relays OkHttp's per-call callbacks to three optional sinks: a delegate EventListener, an
 * EventDispatcher that receives an Event constant plus a TagProvider view of the call, and timing
 * and HttpStatHelper statistics. Every override calls super, then the delegate, then the
 * dispatcher, and only then records timings or stats. The CallStat created in callStart is stored
 * on the Call itself and read back by later callbacks. callFailed closes it as a failure, and
 * responseHeadersEnd closes it as a success for non-3xx codes. The connect IP and route type are
 * also written onto the request.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Event
import com.heytap.common.bean.DnsType
import com.heytap.common.interfaces.EventDispatcher
import com.heytap.common.interfaces.TagProvider
import com.heytap.common.util.int
import com.heytap.common.util.str
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import com.heytap.okhttp.extension.util.RequestConfigs.setConnectIpAddress
import com.heytap.okhttp.extension.util.RequestConfigs.setRouteType
import com.heytap.okhttp.extension.util.callStat
import com.heytap.okhttp.extension.util.routeType2
import com.heytap.okhttp.extension.util.timeStat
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
 * Forwards OkHttp call events to an optional delegate listener and event dispatcher,
 * and records call timings and HTTP statistics.
 */
class StatEventListener(
    val eventListener: EventListener?, val eventDispatcher: EventDispatcher?,
    val statHelper: HttpStatHelper?
) : EventListener() {

    //<editor-fold desc="lifecycle">
    override fun callStart(call: Call) {
        super.callStart(call)
        eventListener?.callStart(call)
        eventDispatcher?.dispatch(Event.CALL_START, wrapCall(call))

        // timeStat may be null, in which case no timings are kept for this call; every later mark
        // call is skipped the same way.
        call.timeStat?.markStart()
        //init
        val url = call.request().url
        // If statHelper is null or its callStart returns null, nothing is stored, so fetchCallStat
        // yields null later and all stat reporting for this call is skipped.
        statHelper?.let {
            val callStat = it.callStart(url.host(), url.encodedPath())
            callStat?.run {
                storeCallStat(call, callStat)
            }
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        eventListener?.callEnd(call)
        eventDispatcher?.dispatch(Event.CALL_END, wrapCall(call))

        // Only the timer is stopped here; the CallStat is closed in responseHeadersEnd or
        // callFailed.
        call.timeStat?.markEnd()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        eventListener?.callFailed(call, ioe)
        eventDispatcher?.dispatch(Event.CALL_FAILED, wrapCall(call), ioe)

        call.timeStat?.markEnd()
        // The exception is reported before callEnd, with success false, so the stat carries the
        // cause when it is closed.
        fetchCallStat(call)?.let {
            statHelper?.callException(it, ioe)
            statHelper?.callEnd(it, false)
        }
    }
    //</editor-fold>

    //<editor-fold desc="http">
    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        eventListener?.requestHeadersStart(call)
        eventDispatcher?.dispatch(Event.REQUEST_HEADER_START, wrapCall(call))

    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        eventListener?.requestHeadersEnd(call, request)
        eventDispatcher?.dispatch(Event.REQUEST_HEADER_END, wrapCall(call), request)

    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        eventListener?.requestBodyStart(call)
        eventDispatcher?.dispatch(Event.REQUEST_BODY_START, wrapCall(call))

    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        eventListener?.requestBodyEnd(call, byteCount)
        eventDispatcher?.dispatch(Event.REQUEST_BODY_END, wrapCall(call), byteCount)

    }
    //</editor-fold>

    //<editor-fold desc="DNS Stat">
    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        eventListener?.dnsStart(call, domainName)
        eventDispatcher?.dispatch(Event.DNS_START,wrapCall(call),domainName)

        // Paired with markDnsEnd in dnsEnd.
        call.timeStat?.markDnsStart()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        eventListener?.dnsEnd(call, domainName, inetAddressList)
        eventDispatcher?.dispatch(Event.DNS_END,wrapCall(call),domainName,inetAddressList)

        call.timeStat?.markDnsEnd()
    }
    //</editor-fold>

    //<editor-fold desc="Connection Stat">
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        eventListener?.connectStart(call, inetSocketAddress, proxy)
        eventDispatcher?.dispatch(Event.CONNECTION_START,wrapCall(call),inetSocketAddress,proxy)

        // Paired with markSocketEnd in connectEnd or with markEndIfUnset in connectFailed.
        call.timeStat?.markSocketStart()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        eventListener?.connectionAcquired(call, connection)
        // The dispatcher gets the raw socket here, while connectionReleased passes the Connection
        // object.
        eventDispatcher?.dispatch(Event.CONNECTION_ACQUIRED,wrapCall(call),connection.socket())

        // The route's dnsType falls back to the TYPE_LOCAL value when there is no route or no
        // dnsType. The socket's host address is passed through str() so a missing address still
        // yields a string.
        fetchCallStat(call)?.let { callStat ->
            val routeType = connection.route()?.dnsType ?: DnsType.TYPE_LOCAL.value()
            statHelper?.connAcquire(
                callStat, connection.socket()?.inetAddress?.hostAddress.str(),
                DnsType.typeOf(routeType)
            )
        }
        // Runs whether or not a CallStat exists, so the request always carries the IP of the
        // acquired connection.
        call.request().setConnectIpAddress(
            connection.socket().inetAddress?.hostAddress.str()
        )
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        eventListener?.connectionReleased(call, connection)
        eventDispatcher?.dispatch(Event.CONNECTION_RELEASED,wrapCall(call),connection)

    }

    override fun connectEnd(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        eventListener?.connectEnd(call, inetSocketAddress, proxy, protocol)
        // A null protocol is replaced by a plain Any() placeholder, so the dispatcher always gets
        // the same argument positions, with the URL string last.
        eventDispatcher?.dispatch(Event.CONNECTION_END,wrapCall(call),inetSocketAddress, proxy, protocol?:Any(),call.request().url.toString())

        call.timeStat?.markSocketEnd()
    }

    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
        protocol: Protocol?, ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        eventListener?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        eventDispatcher?.dispatch(Event.CONNECTION_FAILED,wrapCall(call),inetSocketAddress, proxy, ioe)


        // Uses markEndIfUnset rather than the markEnd used by callEnd and callFailed.
        call.timeStat?.markEndIfUnset()

        // Reads the stat directly, which is the same as fetchCallStat. The failing address comes
        // from inetSocketAddress.address, which is null for an unresolved address, so str() is
        // applied. The route type is taken from routeType2 rather than from the connection.
        call.callStat?.let {
            val routeType = DnsType.typeOf(call.routeType2.int())
            statHelper?.connFailed(it, inetSocketAddress.address?.hostAddress.str(), routeType, ioe)
        }
    }
    //</editor-fold>

    //<editor-fold desc="tls">
    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        eventListener?.secureConnectStart(call)
        eventDispatcher?.dispatch(Event.SECURE_CONNECT_START,wrapCall(call))

        // Paired with markTlsEnd in secureConnectEnd.
        call.timeStat?.markTlsStart()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        eventListener?.secureConnectEnd(call, handshake)
        // A null handshake is replaced by an Any() placeholder, and the URL string is appended, as
        // in connectEnd.
        eventDispatcher?.dispatch(Event.SECURE_CONNECT_END,wrapCall(call),handshake?:Any(),call.request().url.toString())

        call.timeStat?.markTlsEnd()
    }
    //</editor-fold>

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        eventListener?.responseHeadersStart(call)
        eventDispatcher?.dispatch(Event.RESPONSE_HEADER_START,wrapCall(call))

    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        eventListener?.responseHeadersEnd(call, response)
        eventDispatcher?.dispatch(Event.RESPONSE_HEADER_END,wrapCall(call),response)

        //set routeType
        call.request().setRouteType(response.code.int())

        // Before this, the status code is stored on the request as its route type. The code is
        // then reported as the header result. For example, 302 is in 300..399, so the stat stays
        // open for the redirected request. Codes 200, 404 and 500 all fall outside that range and
        // end the stat with success true.
        fetchCallStat(call)?.let { callStat ->
            val code = response.code.int()
            statHelper?.callResponseHeadersEnd(callStat, code)

            // redirects do not end the call
            if (code !in 300..399) {
                statHelper?.callEnd(callStat, true)
            }
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        eventListener?.responseBodyStart(call)
        eventDispatcher?.dispatch(Event.RESPONSE_BODY_START,wrapCall(call))

    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        eventListener?.responseBodyEnd(call, byteCount)
        eventDispatcher?.dispatch(Event.RESPONSE_BODY_END,wrapCall(call),byteCount)

    }

    /**
     * Per-call state lives on the Call through the callStat property, so this listener keeps no
     * per-call fields of its own.
     */
    private fun fetchCallStat(call: Call): CallStat? {
        return call.callStat
    }

    private fun storeCallStat(call: Call, stat: CallStat) {
        call.callStat = stat
    }

    //<editor-fold desc="tag">
    class CallTagProvider(private val call: Call) : TagProvider {
        /**
         * Each lookup goes to the call's current request, and it returns that request's tag of the
         * given type, or null if none is set.
         */
        override fun <T> tag(type: Class<out T>): T? {
            return call.request().tag(type)
        }
    }

    /**
     * A new wrapper is built for every dispatched event; the wrappers are not cached.
     */
    private fun wrapCall(call: Call): TagProvider {
        return CallTagProvider(call)
    }
    //</editor-fold>
}
