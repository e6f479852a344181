/*
 * Extends an OkHttp-backed data source so that every network hop of an open is recorded, logged
 * and reported. Each open registers this object as a network interceptor on the client through
 * reflection, and newCall wraps each call's event listener. intercept then appends one HttpSession
 * per hop (the first request and each redirect) to the shared httpSessions list. read copies the
 * first bytes of the body into the latest session; on failure the sessions are dumped to the log
 * and attached to the exception's cause, and close reports them as an event and removes the
 * interceptor. When Globals.preferRedirectAddress is set, a redirect target seen in intercept is
 * reused on the next open of the same URL.
 */
package com.heytap.heytapplayer.upstream;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.Report;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.utils.ByteUtils;
import com.heytap.heytapplayer.utils.DNSCache;
import com.heytap.heytapplayer.utils.ExtraException;
import com.heytap.heytapplayer.utils.event.Event;
import com.heytap.heytapplayer.utils.event.EventCenter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts both as the data source and as an OkHttp network Interceptor, so the object that opens a
 * request also sees each hop of it at the network layer. The instance has to sit in the client's
 * interceptor list for that, which is why every open calls setupInterceptor before delegating.
 */
public class HeytapHttpDataSource extends OkHttpDataSource2 implements Interceptor {
    private static final String TAG = "HeytapDataSource";

    /**
     * Event names sent through EventCenter. CLOSE carries the list of ReportSession, CONNECTED and
     * DISCONNECTED carry a two-element list of URL and IP, and REDIRECT carries the source URL and
     * the Location value.
     */
    public static final String EVENT_HTTP_CLOSE = "HTTP_CLOSE_EVENT";
    public static final String EVENT_HTTP_CONNECTED = "HTTP_CONNECTED_EVENT";
    public static final String EVENT_HTTP_DISCONNECTED = "HTTP_DISCONNECTED_EVENT";
    public static final String EVENT_HTTP_REDIRECT = "HTTP_REDIRECT_EVENT";

    /**
     * One entry per network hop of the current open, in the order intercept saw them. The list is
     * cleared at the start of each open and after close. Copy-on-write lets logSession,
     * wrapException and the connection lookups iterate a stable snapshot while intercept appends.
     */
    private final List<HttpSession> httpSessions = new CopyOnWriteArrayList<HttpSession>();
    /**
     * openTime stamps the placeholder session built when open fails, and close uses it to log how
     * long the source stayed open.
     */
    private long openTime = 0, closeTime = 0;
    /**
     * firstRead is never set back to true, so the first-read time is logged once per instance, not
     * once per open.
     */
    private boolean firstRead = true;
    private long firstReadTime = 0;
    private long totalBytesRead = 0;
    /**
     * The last URL opened and the Location its response redirected to. These are only read or
     * written when Globals.preferRedirectAddress is set.
     */
    private String originalAddress = null;
    private String redirectedAddress = null;

    /**
     * Both constructors pass straight to the superclass; nothing is registered on the client until
     * open.
     */
    public HeytapHttpDataSource(Call.Factory callFactory, @Nullable String userAgent, @Nullable Predicate<String> contentTypePredicate) {
        super(callFactory, userAgent, contentTypePredicate);
    }

    public HeytapHttpDataSource(
            Call.Factory callFactory,
            @Nullable String userAgent,
            @Nullable Predicate<String> contentTypePredicate,
            @Nullable CacheControl cacheControl,
            @Nullable RequestProperties defaultRequestProperties) {
        super(callFactory, userAgent, contentTypePredicate, cacheControl, defaultRequestProperties);
    }

    /**
     * Detaches this object from the client's network interceptor list when the instance is
     * finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        resetInteceptor();
    }


    /**
     * Returns a copy of an OkHttpClient whose DNS lookups go through HeytapDns and DNSCache; any
     * other Call.Factory is returned unchanged. newBuilder keeps the original client's settings,
     * so only the resolver differs.
     */
    @Deprecated
    private static Call.Factory maybeRecreateCallFactory(Call.Factory callFactory) {
        if (callFactory instanceof OkHttpClient) {
            return ((OkHttpClient) callFactory).newBuilder().dns(new HeytapDns()).build();
        }
        return callFactory;
    }

    // Inserts this data source as the first network interceptor of the underlying OkHttpClient.
    private void setupInterceptor() {
        // The client is read from the superclass's callFactory field by reflection, and its
        // interceptor list is reached the same way.
        Call.Factory callFactory = (Call.Factory) ReflectUtils.getField(this, Call.Factory.class, "callFactory");
        if (callFactory instanceof OkHttpClient) {
            List<Interceptor> networkInterceptors = (List<Interceptor>) ReflectUtils.getField(callFactory, List.class, "networkInterceptors");
            // The contains check stops repeated opens from inserting this object twice. The list
            // is copied and the field replaced instead of being edited in place, because
            // OkHttpClient keeps its interceptor list immutable.
            if (networkInterceptors != null && !networkInterceptors.contains(this)) {
                List<Interceptor> interceptors = new ArrayList<Interceptor>(networkInterceptors);
                interceptors.add(0, this);
                ReflectUtils.setField(callFactory, List.class, "networkInterceptors", interceptors);
            }
        }
    }

    /**
     * Reverse of setupInterceptor: it writes back a copy of the list without this object, and does
     * nothing if the object is not present.
     */
    private void resetInteceptor() {
        Call.Factory callFactory = (Call.Factory) ReflectUtils.getField(this, Call.Factory.class, "callFactory");
        if (callFactory instanceof OkHttpClient) {
            List<Interceptor> networkInterceptors = (List<Interceptor>) ReflectUtils.getField(callFactory, List.class, "networkInterceptors");
            if (networkInterceptors != null && networkInterceptors.contains(this)) {
                List<Interceptor> interceptors = new ArrayList<Interceptor>(networkInterceptors);
                interceptors.remove(this);
                ReflectUtils.setField(callFactory, List.class, "networkInterceptors", interceptors);
            }
        }
    }

    /**
     * Attaches the recorded hops to a thrown exception by replacing its cause with an
     * ExtraException that wraps the old cause plus one ReportSession per hop. Every report shares
     * the same report timestamp.
     */
    private void wrapException(Throwable t) {
        long reportTimestamp = System.currentTimeMillis();
        ExtraException extraException = null;
        List<Report.ReportSession> reportSessions = new ArrayList<Report.ReportSession>();
        for (int i = 0; i < httpSessions.size(); i++) {
            HttpSession session = httpSessions.get(i);
            // Only the last session gets the throwable, since it is the hop in progress when the
            // failure happened. For example, with sessions for a 302 hop and a following hop, the
            // first report has a null error and the second carries t.
            if (i < httpSessions.size() - 1) {
                reportSessions.add(session.makeReportSession(null, reportTimestamp));
            } else {
                reportSessions.add(session.makeReportSession(t, reportTimestamp));
            }
        }
        try {
            extraException = new ExtraException(t.getCause(), reportSessions);
        } catch (StackOverflowError error) {
            if (Util.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                extraException = new ExtraException(t.getCause(), reportSessions, false);
            }
        }
        if (extraException != null) {
            // Throwable's cause field is written by reflection because initCause throws once a
            // cause has already been set.
            ReflectUtils.setField(t, Throwable.class, "cause", extraException);
        }
    }

    /**
     * Wraps the event listener of each new call in HttpEventListener, so phase timings are logged
     * and connection releases are reported. Every callback still reaches the original listener. If
     * the call itself holds no eventListener value, its transmitter field is tried instead. If
     * neither yields a listener, the call is returned unwrapped.
     */
    @Override
    protected Call newCall(Request request) {
        Call call = super.newCall(request);
        EventListener eventListener = (EventListener) ReflectUtils.getField(call, EventListener.class, "eventListener");
        if (eventListener != null) {
            ReflectUtils.setField(call, EventListener.class, "eventListener", new HttpEventListener(eventListener, this));
        } else {
            Object transmitter = ReflectUtils.getField(call, Object.class, "transmitter");
            if (transmitter != null) {
                eventListener = (EventListener) ReflectUtils.getField(transmitter, EventListener.class, "eventListener");
                if (eventListener != null) {
                    ReflectUtils.setField(transmitter, EventListener.class, "eventListener", new HttpEventListener(eventListener, this));
                }
            }
        }

        return call;
    }

    /**
     * Opens the given spec as is, without redirect substitution; open uses it as the fallback
     * after a cached redirect target fails. Its failure handling matches open's: clear DNS, add a
     * placeholder session, log, attach and rethrow.
     */
    private long innerOpen(DataSpec dataSpec) throws HttpDataSourceException {
        try {
            httpSessions.clear();
            setupInterceptor();
            return super.open(dataSpec);
        } catch (Throwable t) {
            // Drops cached DNS results so the next attempt resolves the host again.
            DNSCache.clear();
            HttpSession unresolvedSession = new HttpSession();
            unresolvedSession.requestTimestamp = openTime;
            unresolvedSession.originalUrl = dataSpec.uri.toString();
            httpSessions.add(unresolvedSession);
            logSession();
            wrapException(t);
            throw t;
        }
    }

    /**
     * Records the open time, may swap the URI for a previously seen redirect target, then opens
     * through the superclass with this object installed as an interceptor.
     */
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        openTime = System.currentTimeMillis();
        PerfLogger.d("Open data source: %s at %s", dataSpec.uri.toString(), PerfLogger.formatTime(openTime));
        DataSpec proxiedDataSpec = dataSpec;
        if (Globals.preferRedirectAddress) {
            // Example: a first open of A that redirects to B leaves originalAddress=A and
            // redirectedAddress=B. A second open of A (compared ignoring case) goes straight to B,
            // with every other DataSpec field copied unchanged.
            if (originalAddress != null && redirectedAddress != null &&
                    dataSpec.uri.toString().compareToIgnoreCase(originalAddress) == 0) {
                proxiedDataSpec = new DataSpec(Uri.parse(redirectedAddress),
                        dataSpec.httpMethod,
                        dataSpec.httpBody,
                        dataSpec.absoluteStreamPosition,
                        dataSpec.position,
                        dataSpec.length,
                        dataSpec.key,
                        dataSpec.flags);
            } else {
                // Any other URL becomes the new original. redirectedAddress is cleared here and only
                // set again when intercept sees a redirect.
                originalAddress = dataSpec.uri.toString();
                redirectedAddress = null;
            }
        }

        try {
            // Clearing first makes the session list describe only this open; intercept appends to
            // it while super.open runs.
            httpSessions.clear();
            setupInterceptor();
            return super.open(proxiedDataSpec);
        } catch (Throwable t) {
            // The cached redirect target failed; retry with the original address.
            if (proxiedDataSpec != dataSpec) {
                return innerOpen(dataSpec);
            }
            // The placeholder session has no request, so toString and makeReportSession fall back
            // to originalUrl and requestTimestamp. It is appended after any hops intercept already
            // recorded, so it is the one that carries the error in wrapException.
            DNSCache.clear();
            HttpSession unresolvedSession = new HttpSession();
            unresolvedSession.requestTimestamp = openTime;
            unresolvedSession.originalUrl = dataSpec.uri.toString();
            httpSessions.add(unresolvedSession);
            logSession();
            wrapException(t);
            throw t;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        if (firstRead) {
            firstReadTime = System.currentTimeMillis();
            firstRead = false;
            PerfLogger.d("First read at %s", PerfLogger.formatTime(firstReadTime));
        }
        try {
            int read = super.read(buffer, offset, readLength);
            // Only the last session is fed, because its hop's body is the one being read.
            // needCache turns false once its 96-byte buffer is full, so later reads skip copying.
            if (httpSessions.size() > 0) {
                if (read > 0) {
                    HttpSession lastHttpSession = httpSessions.get(httpSessions.size() - 1);
                    if (lastHttpSession.needCache()) {
                        lastHttpSession.cacheBytes(buffer, offset, read);
                    }
                }
            }
            // End of input comes back as a negative result, which is kept out of the total.
            if (read > 0) {
                totalBytesRead += read;
            }
            return read;
        } catch (Throwable t) {
            // The sessions are dumped before the exception's cause is replaced, and the same
            // exception object is then rethrown.
            logSession();
            wrapException(t);
            throw t;
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        super.close();

        long reportTimestamp = System.currentTimeMillis();
        List<Report.ReportSession> reportSessions = new ArrayList<Report.ReportSession>();
        for (int i = 0; i < httpSessions.size(); i++) {
            HttpSession session = httpSessions.get(i);
            if (i < httpSessions.size() - 1) {
                reportSessions.add(session.makeReportSession(null, reportTimestamp));
            } else {
                reportSessions.add(session.makeReportSession(null, reportTimestamp));
            }
        }

        // The report list is built before the sessions are cleared, so the event still carries
        // every hop of this open.
        EventCenter.getInstance().sendEvent(new Event<Object>(EVENT_HTTP_CLOSE, reportSessions));

        // Removing the interceptor here means later calls on the shared client no longer record
        // into this instance.
        resetInteceptor();
        httpSessions.clear();
        closeTime = System.currentTimeMillis();
        PerfLogger.d("Close data source at %s. Exist time %d ms.", PerfLogger.formatTime(closeTime), closeTime - openTime);
    }

    /**
     * Runs for each network request OkHttp makes for this data source, including each redirect
     * hop, because OkHttp follows redirects above the network interceptors. The session is added
     * before proceed, so a failure inside proceed still leaves the hop in the list for logging.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpSession httpSession = new HttpSession();
        httpSession.requestTimestamp = System.currentTimeMillis();
        httpSession.call = chain.call();
        httpSession.connection = chain.connection();
        httpSession.request = chain.request();
        httpSessions.add(httpSession);
        Response response = chain.proceed(httpSession.request);
        // The session keeps this rebuilt response, whose headers, code and timestamps later feed
        // toString and makeReportSession.
        response = response.newBuilder().body(response.body()).build();
        httpSession.response = response;

        EventCenter.getInstance().sendEvent(new Event<Object>(EVENT_HTTP_CONNECTED,
                Arrays.asList(httpSession.getUrl(), httpSession.getIp())));
        // A redirect response sends EVENT_HTTP_REDIRECT. With preferRedirectAddress set, the
        // Location header becomes redirectedAddress, stored exactly as received, and open reuses
        // it for the next request to originalAddress.
        if (response.isRedirect()) {
            String location = response.header("Location");
            HttpUrl from = chain.request().url();
            PerfLogger.d("Will redirect from %s to %s", from, location);
            EventCenter.getInstance().sendEvent(new Event<Object>(EVENT_HTTP_REDIRECT, Arrays.asList(from.toString(), location)));
            if (Globals.preferRedirectAddress)
                redirectedAddress = location;
        }
        return response;
    }

    /**
     * Builds one error-level log entry from every session's toString, with a dashed separator
     * between entries. Any failure while formatting is logged in its place, so it does not replace
     * the exception being handled.
     */
    private void logSession() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(">>>>>>>>>>>>>>>>>>>>Begin dump http request and response>>>>>>>>>>>>>>>>>>>");
            for (int i = 0; i < httpSessions.size(); i++) {
                builder.append("\n" + httpSessions.get(i).toString());
                if (i < httpSessions.size() - 1) {
                    builder.append("----------------------------------------------------------------------------");
                }
            }
            builder.append("<<<<<<<<<<<<<<<<<<<<Finish dump http request and response<<<<<<<<<<<<<<<<<<");
            Logger.e(TAG, "\n" + builder.toString());
        } catch (Throwable t) {
            Logger.e(TAG, "Dump failed!", t);
        }
    }

    /**
     * Returns the URL of the first session whose connection is the same object (identity, not
     * equals), or null when no recorded hop used that connection. When several hops share one
     * connection, the earliest wins.
     */
    private String getUrlFromHttpSession(Connection connection) {
        for (Iterator<HttpSession> iter = httpSessions.iterator(); iter.hasNext(); ) {
            HttpSession session = iter.next();
            if (session.connection != connection) {
                continue;
            }
            return session.getUrl();
        }
        return null;
    }

    /**
     * Same identity search as getUrlFromHttpSession, returning the matched session's peer IP
     * instead.
     */
    private String getIpFromHttpSession(Connection connection) {
        for (Iterator<HttpSession> iter = httpSessions.iterator(); iter.hasNext(); ) {
            HttpSession session = iter.next();
            if (session.connection != connection) {
                continue;
            }
            return session.getIp();
        }
        return null;
    }

    /**
     * Sum of positive read results across every open of this instance; neither open nor close
     * resets it.
     */
    public long getTotalBytesRead() {
        return totalBytesRead;
    }

    /**
     * Snapshot of one network hop: the request, the connection it used, the response once
     * received, and up to CACHE_SIZE leading body bytes. A session created when open fails holds
     * only originalUrl and requestTimestamp.
     */
    private static final class HttpSession {
        public Call call;
        public Connection connection;
        public String originalUrl;
        public Request request;
        public Response response;
        public long requestTimestamp = 0;
        public byte[] buffer;
        private int count = 0;
        private final static int CACHE_SIZE = 96;

        /**
         * True until the buffer has been allocated and filled, so a fresh session reports true
         * before any byte arrives.
         */
        public boolean needCache() {
            return this.buffer == null || count < buffer.length;
        }

        /**
         * Appends at most the remaining capacity. Example: with count 90 and size 20, copySize is
         * min(96-90, 20)=6, count becomes 96, and further calls copy nothing.
         */
        public void cacheBytes(byte[] source, int offset, int size) {
            if (buffer == null) {
                buffer = new byte[CACHE_SIZE];
            }
            if (size > 0 && count < buffer.length) {
                int copySize = buffer.length - count;
                copySize = copySize > size ? size : copySize;
                System.arraycopy(source, offset, buffer, count, copySize);
                count += copySize;
            }
        }

        public String getUrl() {
            if (request != null && request.url() != null) return request.url().toString();
            return null;
        }

        /**
         * Reads the peer address of the connection's socket. It returns null when there is no
         * connection or socket, or when the lookup throws.
         */
        public String getIp() {
            try {
                if (this.connection != null && this.connection.socket() != null) {
                    return this.connection.socket().getInetAddress().getHostAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Formats the hop for the log dump. Output covers the original URL, the request time,
         * method and URL, the route's resolved address, request headers, the response status line
         * and headers, and the cached body bytes in readable form.
         */
        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (originalUrl != null) {
                builder.append(String.format("Original URL: %s\n", originalUrl));
            }
            // Timestamps are printed in the device's current time zone with millisecond precision.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
            format.setTimeZone(Calendar.getInstance().getTimeZone());
            if (request != null) {
                builder.append(
                        String.format(
                                "Request Time: %s\n",
                                format.format(response != null ? response.sentRequestAtMillis() : requestTimestamp)));
                builder.append("Request Headers:\n");
                builder.append(String.format("%s %s\n", request.method(), request.url().url().toString()));
                // Any failure while reading the route address only leaves out the DNS line; the
                // rest of the dump continues.
                try {
                    InetAddress address = connection.route().socketAddress().getAddress();
                    builder.append(String.format("DNS: %s/%s\n", address.getHostName(), address.getHostAddress()));
                } catch (Exception e) {
                }
                Headers headers = request.headers();
                for (int i = 0; i < headers.size(); i++) {
                    builder.append(String.format("    %s: %s\n", headers.name(i), headers.value(i)));
                }
            }

            if (response != null) {
                builder.append("Response Time: " + format.format(response.receivedResponseAtMillis()));
                builder.append("Response Headers:\n");
                builder.append(String.format(
                        "    %s %d %s\n",
                        response.protocol().toString(),
                        response.code(),
                        response.message()));
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    builder.append(String.format("    %s: %s\n", headers.name(i), headers.value(i)));
                }
            }

            if (buffer != null && count > 0) {
                builder.append("Response Body:\n");
                builder.append(ByteUtils.bytesToHumanReadableString(buffer, 0, count));
            }

            return builder.toString();
        }

        /**
         * Converts the hop into Report's request and response structure, tagged with the given
         * error and report timestamp. With a request it fills in URL, route host name and address,
         * method and headers; without one it has only originalUrl and requestTimestamp. The
         * response part stays null when no response arrived.
         */
        private Report.ReportSession makeReportSession(Throwable error, long timestamp) {
            Report.ReportSession.SessionRequest sessionRequest = new Report.ReportSession.SessionRequest();
            if (request != null) {
                sessionRequest.setTimestamp(requestTimestamp);
                sessionRequest.setUrl(request.url().url().toString());
                InetAddress address = connection.route().socketAddress().getAddress();
                if (address != null) {
                    sessionRequest.setHostName(address.getHostName());
                    sessionRequest.setHostAddress(address.getHostAddress());
                }
                sessionRequest.setMethod(request.method());
                // Header arrays are sized from headers().size(), so each name/value pair maps to
                // one Field in the original order.
                Report.ReportSession.Field[] requestHeader = new Report.ReportSession.Field[request.headers().size()];
                for (int i = 0; i < request.headers().size(); i++) {
                    requestHeader[i] = new Report.ReportSession.Field(request.headers().name(i), request.headers().value(i));
                }
                sessionRequest.setRequestHeader(requestHeader);
            } else {
                sessionRequest.setTimestamp(requestTimestamp);
                sessionRequest.setUrl(originalUrl);
            }

            Report.ReportSession.SessionResponse sessionResponse = null;
            if (response != null) {
                sessionResponse = new Report.ReportSession.SessionResponse();
                sessionResponse.setTimestamp(response.receivedResponseAtMillis());
                sessionResponse.setCode(response.code());
                sessionResponse.setMessage(response.message());
                sessionResponse.setProtocol(response.protocol().toString());
                if (buffer != null && count > 0) {
                    // copyOf trims to count, so only filled bytes are reported and the report does
                    // not share the session's buffer.
                    sessionResponse.setBody(Arrays.copyOf(buffer, count));
                }
                Report.ReportSession.Field[] responseHeader = new Report.ReportSession.Field[response.headers().size()];
                for (int i = 0; i < response.headers().size(); i++) {
                    responseHeader[i] = new Report.ReportSession.Field(response.headers().name(i), response.headers().value(i));
                }
                sessionResponse.setReponseHeader(responseHeader);
            }

            return new Report.ReportSession(sessionRequest, sessionResponse, error, timestamp);
        }
    }

    /**
     * Resolves hosts through DNSCache first and falls back to the system resolver, storing a fresh
     * result in the cache. In this class it is installed only by maybeRecreateCallFactory, and
     * open's DNSCache.clear on failure forces the next lookup back to the system resolver.
     */
    private static final class HeytapDns implements Dns {

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            List<InetAddress> addrs = DNSCache.getAddressesByHost(hostname);
            if (addrs != null) {
                PerfLogger.i("Use dns cache.");
                return addrs;
            }
            addrs = Dns.SYSTEM.lookup(hostname);
            if (addrs != null) {
                DNSCache.update(hostname, addrs);
            }
            return addrs;
        }
    }

    /**
     * Decorates a call's own listener: each phase callback records a timestamp, logs the time
     * elapsed since its matching start, then forwards to the original listener so its behaviour is
     * kept. The data source is held weakly, so a pending call does not keep it reachable.
     */
    private static final class HttpEventListener extends EventListener {
        private EventListener originalEventListener;
        private final WeakReference<HeytapHttpDataSource> source;
        /**
         * Start and end times per phase for the single call this listener wraps; each end log
         * subtracts its own start.
         */
        private long callStartTime = 0;
        private long callEndTime = 0;
        private long dnsStartTime = 0;
        private long dnsEndTime = 0;
        private long connectStartTime = 0;
        private long connectEndTime = 0;
        private long secureConnectStartTime = 0;
        private long secureConnectEndTime = 0;
        private long requestHeadersStartTime = 0;
        private long requestHeadersEndTime = 0;
        private long requestBodyStartTime = 0;
        private long requestBodyEndTime = 0;
        private long responseHeadersStartTime = 0;
        private long responseHeadersEndTime = 0;
        private long responseBodyStartTime = 0;
        private long responseBodyEndTime = 0;

        public HttpEventListener(EventListener originalEventListener, HeytapHttpDataSource source) {
            this.originalEventListener = originalEventListener;
            this.source = new WeakReference<HeytapHttpDataSource>(source);
        }

        @Override
        public void callStart(Call call) {
            callStartTime = System.currentTimeMillis();
            if (originalEventListener != null) {
                originalEventListener.callStart(call);
            }
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            dnsStartTime = System.currentTimeMillis();
            PerfLogger.d("DNS start at %s", PerfLogger.formatTime(dnsStartTime));
            if (originalEventListener != null) {
                originalEventListener.dnsStart(call, domainName);
            }
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> ipAddresses) {
            dnsEndTime = System.currentTimeMillis();
            PerfLogger.d("DNS end at %s. Spend %d ms.", PerfLogger.formatTime(dnsEndTime), dnsEndTime - dnsStartTime);
            if (originalEventListener != null) {
                originalEventListener.dnsEnd(call, domainName, ipAddresses);
            }
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            connectStartTime = System.currentTimeMillis();
            PerfLogger.d("Connect start at %s", PerfLogger.formatTime(connectStartTime));
            if (originalEventListener != null) {
                originalEventListener.connectStart(call, inetSocketAddress, proxy);
            }
        }

        @Override
        public void secureConnectStart(Call call) {
            secureConnectStartTime = System.currentTimeMillis();
            PerfLogger.d("Secure connect start at %s", PerfLogger.formatTime(secureConnectStartTime));
            if (originalEventListener != null) {
                originalEventListener.secureConnectStart(call);
            }
        }

        @Override
        public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
            secureConnectEndTime = System.currentTimeMillis();
            PerfLogger.d("Secure connect end at %s. Spend %d ms.", PerfLogger.formatTime(secureConnectEndTime),
                    secureConnectEndTime - secureConnectStartTime);
            if (originalEventListener != null) {
                originalEventListener.secureConnectEnd(call, handshake);
            }
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
            connectEndTime = System.currentTimeMillis();
            PerfLogger.d("Connect end at %s. Spend %d ms.", PerfLogger.formatTime(connectEndTime), connectEndTime - connectStartTime);
            if (originalEventListener != null) {
                originalEventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
            if (originalEventListener != null) {
                originalEventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            }
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            if (originalEventListener != null) {
                originalEventListener.connectionAcquired(call, connection);
            }
        }

        /**
         * Looks up the URL and IP recorded for the released connection and sends
         * EVENT_HTTP_DISCONNECTED, but only while the data source is still reachable. Either value
         * can be null when no recorded hop used that connection.
         */
        @Override
        public void connectionReleased(Call call, Connection connection) {
            PerfLogger.d("Connection released at %s.", PerfLogger.formatTime(System.currentTimeMillis()));
            HeytapHttpDataSource src = source.get();
            if (src != null) {
                EventCenter.getInstance().sendEvent(new Event<Object>(EVENT_HTTP_DISCONNECTED,
                        Arrays.asList(src.getUrlFromHttpSession(connection), src.getIpFromHttpSession(connection))));
            }
            if (originalEventListener != null) {
                originalEventListener.connectionReleased(call, connection);
            }
        }

        @Override
        public void requestHeadersStart(Call call) {
            requestHeadersStartTime = System.currentTimeMillis();
            PerfLogger.d("Request headers start at %s.", PerfLogger.formatTime(requestHeadersStartTime));
            if (originalEventListener != null) {
                originalEventListener.requestHeadersStart(call);
            }
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            requestHeadersEndTime = System.currentTimeMillis();
            PerfLogger.d("Request headers end at %s. Spend %d ms.", PerfLogger.formatTime(requestHeadersEndTime),
                    requestHeadersEndTime - requestHeadersStartTime);
            if (originalEventListener != null) {
                originalEventListener.requestHeadersEnd(call, request);
            }
        }

        @Override
        public void requestBodyStart(Call call) {
            requestBodyStartTime = System.currentTimeMillis();
            PerfLogger.d("Request body start at %s.", PerfLogger.formatTime(requestBodyStartTime));
            if (originalEventListener != null) {
                originalEventListener.requestBodyStart(call);
            }
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            requestBodyEndTime = System.currentTimeMillis();
            PerfLogger.d("Request body end at %s. Spend %d ms.", PerfLogger.formatTime(requestBodyEndTime),
                    requestBodyEndTime - requestBodyStartTime);
            if (originalEventListener != null) {
                originalEventListener.requestBodyEnd(call, byteCount);
            }
        }

        @Override
        public void responseHeadersStart(Call call) {
            responseHeadersStartTime = System.currentTimeMillis();
            PerfLogger.d("Response headers start at %s.", PerfLogger.formatTime(responseHeadersStartTime));
            if (originalEventListener != null) {
                originalEventListener.responseHeadersStart(call);
            }
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            responseHeadersEndTime = System.currentTimeMillis();
            PerfLogger.d("Response headers end at %s. Spend %d ms.", PerfLogger.formatTime(responseHeadersEndTime),
                    responseHeadersEndTime - responseHeadersStartTime);
            if (originalEventListener != null) {
                originalEventListener.responseHeadersEnd(call, response);
            }
        }

        @Override
        public void responseBodyStart(Call call) {
            responseBodyStartTime = System.currentTimeMillis();
            PerfLogger.d("Response body start at %s.", PerfLogger.formatTime(responseBodyStartTime));
            if (originalEventListener != null) {
                originalEventListener.responseBodyStart(call);
            }
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            responseBodyEndTime = System.currentTimeMillis();
            PerfLogger.d("Response body end at %s. Spend %d ms.", PerfLogger.formatTime(responseBodyEndTime),
                    responseBodyEndTime - responseBodyStartTime);
            if (originalEventListener != null) {
                originalEventListener.responseBodyEnd(call, byteCount);
            }
        }

        @Override
        public void callEnd(Call call) {
            callEndTime = System.currentTimeMillis();
            PerfLogger.d("Call end at %s. Call exist %d ms.", PerfLogger.formatTime(callEndTime), callEndTime - callStartTime);
            if (originalEventListener != null) {
                originalEventListener.callEnd(call);
            }
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            if (originalEventListener != null) {
                originalEventListener.callFailed(call, ioe);
            }
        }
    }
}
