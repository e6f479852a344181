/*
 * Wraps an HTTP data source so that each open records the network exchanges of its current call,
 * and attaches those records to any exception that open or read throws. open clears the record
 * list and inserts this object, by reflection, as the first network interceptor of the shared
 * OkHttpClient before calling super.open. intercept then adds one SessionRecord per network
 * request of the current call, and read copies the first response bytes into the last record. On
 * failure the records are logged and turned into report sessions, which are spliced into the
 * thrown exception's cause chain. newCall also swaps each call's event listener for a timing
 * wrapper that logs phase durations and forwards every event to the original listener.
 */
package com.heytap.heytapplayer.datasource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.Report;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.utils.ExtraException;
import com.heytap.heytapplayer.utils.HexDump;
import com.heytap.heytapplayer.utils.HostCache;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts both as the data source and as an OkHttp network interceptor. Calls to open, read and close
 * set up, fill and tear down the sessions list that intercept writes to.
 */
public class HeytapHttpDataSource extends ScenePacketQueryEvent implements ProgressResponseBody.LoginManager, Interceptor {
    private static final String TAG = "HeytapDataSource";

    /**
     * One record per network-level request of the current call, in the order they were made, so a
     * followed redirect yields two. The last record gets the body bytes from read and the cause in
     * the report.
     */
    private List<SessionRecord> sessions = new ArrayList<>();

    private long startTimeMillis = 0L;
    private long endTimeMillis = 0L;
    /**
     * Set to true by open, then cleared by the first read or by close, so the first-read time is
     * taken once per open.
     */
    private boolean firstReadPending = true;
    private long firstReadTimeMillis = 0L;
    /**
     * Running total reported through onBytesTransferred; open resets it to zero.
     */
    private long totalBytesRead = 0L;
    /**
     * Set in newCall and compared in intercept. It is volatile so the value written in newCall is
     * visible to the thread that runs the interceptor chain.
     */
    private volatile Call currentCall;

    public HeytapHttpDataSource(Call.Factory callFactory,
                                @Nullable String userAgent,
                                @Nullable Predicate<String> contentTypePredicate) {
        super(callFactory, userAgent, contentTypePredicate);
    }

    public HeytapHttpDataSource(Call.Factory callFactory,
                                @Nullable String userAgent,
                                @Nullable Predicate<String> contentTypePredicate,
                                @Nullable CacheControl cacheControl,
                                @Nullable HttpDataSource.RequestProperties defaultRequestProperties) {
        super(callFactory, userAgent, contentTypePredicate, cacheControl, defaultRequestProperties);
    }

    /**
     * Removes this instance from the client's network interceptors when the object is finalized,
     * in the same way close does.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unregisterInterceptor();
    }

    /**
     * Rebuilds an OkHttpClient so its DNS lookups go through DnsCacheResolver. Any other
     * Call.Factory comes back unchanged.
     */
    @Deprecated
    private static okhttp3.Call.Factory withDnsCache(okhttp3.Call.Factory factory) {
        if (factory instanceof OkHttpClient) {
            return ((OkHttpClient) factory).newBuilder()
                    .dns(new DnsCacheResolver()).build();
        }
        return factory;
    }

    // Inserts this data source as the first network interceptor of the underlying OkHttpClient.
    private void registerInterceptor() {
        // Reads the superclass's private callFactory field by reflection. Nothing is registered
        // unless it is an OkHttpClient.
        Call.Factory calFactory = ReflectUtils.getField(this, Call.Factory.class, "callFactory");
        if (calFactory instanceof OkHttpClient) {
            OkHttpClient client = (OkHttpClient) calFactory;
            // Locking on the client means that instances sharing one client, and running this same
            // code, cannot lose each other's list updates.
            synchronized (client) {
            @SuppressWarnings("unchecked")
            List<Interceptor> interceptors = ReflectUtils.getField(client, List.class, "networkInterceptors");
            // The contains check keeps the list free of duplicates when open runs again without a
            // close in between.
            if (interceptors != null && !interceptors.contains(this)) {
                // OkHttp keeps its interceptor lists immutable, so a changed copy replaces the
                // field rather than the list being edited in place.
                List<Interceptor> newInterceptors = new ArrayList<>(interceptors);
                // Index 0 makes this the first network interceptor. It sees the request before the
                // others and the response after they return it.
                newInterceptors.add(0, this);
                ReflectUtils.setField(client, List.class, "networkInterceptors", newInterceptors);
            }
            }
        }
    }

    private void unregisterInterceptor() {
        Call.Factory calFactory = ReflectUtils.getField(this, Call.Factory.class, "callFactory");
        if (calFactory instanceof OkHttpClient) {
            OkHttpClient client = (OkHttpClient) calFactory;
            synchronized (client) {
            @SuppressWarnings("unchecked")
            List<Interceptor> interceptors = ReflectUtils.getField(client, List.class, "networkInterceptors");
            // Nothing is written when this instance is absent, so repeated calls from close and
            // finalize are harmless.
            if (interceptors != null && interceptors.contains(this)) {
                List<Interceptor> newInterceptors = new ArrayList<>(interceptors);
                newInterceptors.remove(this);
                ReflectUtils.setField(client, List.class, "networkInterceptors", newInterceptors);
            }
            }
        }
    }

    // Replaces the cause of the thrown exception with one carrying the recorded sessions.
    private void attachSessionsToException(Throwable cause) {
        // One timestamp is shared by every report session built for this failure.
        long timestamp = System.currentTimeMillis();

        List<Report.ReportSession> reportSessions = new ArrayList<>();
        for (int i = 0; i < sessions.size(); i++) {
            SessionRecord session = sessions.get(i);
            Report.ReportSession rs;
            // Only the last record, the request in flight when the failure happened, carries the
            // cause. Earlier ones, such as redirect hops, get null.
            if (i < sessions.size() - 1) {
                rs = session.buildReportSession(null, timestamp);
            } else {
                rs = session.buildReportSession(cause, timestamp);
            }
            reportSessions.add(rs);
        }

        ExtraException extraException = null;
        try {
            // Wraps the inner cause, so the chain becomes cause -> ExtraException -> old inner
            // cause. For example, HttpDataSourceException(SocketTimeoutException) turns into
            // HttpDataSourceException -> ExtraException -> SocketTimeoutException.
            extraException = new ExtraException(cause.getCause(), reportSessions);
        } catch (StackOverflowError error) {
            if (Util.SDK_INT >= 19) {
                extraException = new ExtraException(cause.getCause(), reportSessions, false);
            }
        }
        if (extraException != null) {
            // Throwable.initCause throws once a cause is set, so the private cause field is
            // written directly.
            ReflectUtils.setField(cause, Throwable.class, "cause", extraException);
        }
    }

    @Override
    protected Call newCall(Request request) {
        // The call is stored before it runs, so intercept can tell its requests apart from other
        // calls through the same client.
        Call call = super.newCall(request);
        currentCall = call;

        // The call's private listener becomes the delegate of the timing wrapper, so it still gets
        // every event it got before.
        EventListener originEventListener = ReflectUtils.getField(call, EventListener.class, "eventListener");
        TimingEventListener eventListener = new TimingEventListener(originEventListener);
        ReflectUtils.setField(call, EventListener.class, "eventListener", eventListener);
        return call;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        // The start time is used by close's lifetime log and as the request time of the fallback
        // record built below.
        startTimeMillis = System.currentTimeMillis();
        PerfLogger.d("Open data source: %s at %s",
                dataSpec.uri.toString(),
                PerfLogger.formatTime(startTimeMillis));

        // Resets per-open counters, so numbers from a previous open do not carry over.
        firstReadPending = true;
        totalBytesRead = 0;

        try {
            // Cleared before the interceptor is registered, so records from an earlier open cannot
            // mix with this one's.
            sessions.clear();

            // Registration comes first so the interceptor is in place before super.open runs.
            registerInterceptor();
            return super.open(dataSpec);
        } catch (Throwable cause) {
            // Any open failure empties the host cache, so the next lookup through DnsCacheResolver
            // asks the system resolver again.
            HostCache.clear();

            // Adds a record holding only the URL and start time after any records the interceptor
            // made. As the last record, it carries the cause. If no request reached the network,
            // it is the only record.
            SessionRecord session = new SessionRecord();
            session.requestTimeMillis = startTimeMillis;
            session.originalUrl = dataSpec.uri.toString();
            sessions.add(session);

            dumpSessions();
            attachSessionsToException(cause);
            // Rethrows the same exception object, whose cause chain now holds the ExtraException.
            throw cause;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSource.HttpDataSourceException {
        // Only the first read after open takes and logs this timestamp.
        if (firstReadPending) {
            firstReadTimeMillis = System.currentTimeMillis();
            firstReadPending = false;

            PerfLogger.d("First read at %s", PerfLogger.formatTime(firstReadTimeMillis));
        }

        try {
            int readLength = super.read(buffer, offset, length);
            // Only positive counts are captured, so end of input (-1) and zero reads skip capture.
            // Bytes go to the last record, which after redirects is the final response.
            if (!sessions.isEmpty() && readLength > 0) {
                SessionRecord session = sessions.get(sessions.size() - 1);
                // Once the record's 96-byte buffer is full, later reads store nothing more.
                if (session.canCaptureBody()) {
                    session.appendBody(buffer, offset, readLength);
                }
            }
            return readLength;
        } catch (Throwable cause) {
            // Same dump and cause splicing as open, but without a fallback record or clearing the
            // host cache.
            dumpSessions();
            attachSessionsToException(cause);
            throw cause;
        }
    }

    @Override
    public void close() throws HttpDataSource.HttpDataSourceException {
        // The interceptor is removed after super.close returns, so no request made while closing
        // goes unrecorded.
        super.close();
        unregisterInterceptor();

        // Clearing here stops a later failure from reporting records of this finished load.
        sessions.clear();
        // Set to false rather than true, so no first-read time is taken until the next open sets
        // it again.
        firstReadPending = false;

        endTimeMillis = System.currentTimeMillis();

        // The lifetime is end minus start. For example, open at 1000 and close at 3500 log 2500
        // ms.
        PerfLogger.d("Close data source at %s. Exist time %d ms.", PerfLogger.formatTime(endTimeMillis), (endTimeMillis - startTimeMillis));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Calls made by other users of the shared client pass through unrecorded.
        if (chain.call() != currentCall) {
            return chain.proceed(chain.request());
        }
        // Each pass through the network chain makes a new record. A redirect that the client
        // follows comes back through here and adds a second record.
        SessionRecord session = new SessionRecord();
        session.requestTimeMillis = System.currentTimeMillis();
        session.call = chain.call();
        // For network interceptors OkHttp supplies the live connection, which later gives the peer
        // address for dumps and reports.
        session.connection = chain.connection();
        session.request = chain.request();

        sessions.add(session);

        // The record is added before proceeding, so a failure inside proceed still leaves a record
        // holding the request and a null response.
        final Response originResponse = chain.proceed(session.request);
        // ProgressResponseBody is given this instance as its ProgressResponseBody.LoginManager,
        // and onBytesTransferred below is this class's version of that callback.
        final ProgressResponseBody body = new ProgressResponseBody(originResponse.body(), this);
        final Response response = originResponse.newBuilder().body(body).build();
        // Stores the wrapped response, so dumps and reports describe the same response object that
        // is passed upward.
        session.response = response;

        // A redirect is only logged here; following it is left to the client.
        if (response.isRedirect()) {
            PerfLogger.d("Will redirect to %s", response.header("Location"));
        }

        return response;
    }

    private void dumpSessions() {
        // Any failure while formatting is logged, so the dump cannot replace the exception that
        // open or read is handling.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(">>>>>>>>>>>>>>>>>>>>Begin dump http request and response>>>>>>>>>>>>>>>>>>>");

            for (int i = 0; i < sessions.size(); ++i) {
                SessionRecord session = sessions.get(i);
                builder.append("\n" + session.toString());

                // Separators go between records only, not after the last one.
                if (i < sessions.size() - 1) {
                    builder.append("----------------------------------------------------------------------------");
                }
            }

            builder.append("<<<<<<<<<<<<<<<<<<<<Finish dump http request and response<<<<<<<<<<<<<<<<<<");
            Logger.e(TAG, "\n" + builder.toString());
        } catch (Throwable cause) {
            Logger.e(TAG, "Dump failed!", cause);
        }
    }

    @Override
    public void onBytesTransferred(long totalBytesRead, long bytesTransferred, boolean isNetwork) {
        // Overwrites rather than adds, because the first argument is already a running total.
        // bytesTransferred and isNetwork are not used.
        this.totalBytesRead = totalBytesRead;
    }

    public long getTotalBytesRead() {
        return totalBytesRead;
    }

    // DnsCacheResolver

    private static final class DnsCacheResolver implements Dns {

        /**
         * A cache hit returns the stored list without asking the system resolver. On a miss,
         * Dns.SYSTEM resolves the name and a non-null result is stored. A failed lookup throws
         * UnknownHostException before anything is cached.
         */
        @Override
        public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
            List<InetAddress> inetAddressList = HostCache.get(hostname);
            if (inetAddressList != null) {
                PerfLogger.i("Use dns cache.");
                return inetAddressList;
            } else {
                inetAddressList = Dns.SYSTEM.lookup(hostname);
                if (inetAddressList != null) {
                    HostCache.put(hostname, inetAddressList);
                }
                return inetAddressList;
            }
        }
    }

    // TimingEventListener

    private static final class TimingEventListener extends EventListener {
        /**
         * May be null when the call held no listener. Every callback checks before forwarding.
         */
        private EventListener delegate;

        /**
         * Each start/end pair is stamped by its two callbacks, and the end callback logs end minus
         * start. A new listener is made for every call, so the values belong to one call.
         */
        private long callStartMillis = 0L;
        private long callEndMillis = 0L;
        private long dnsStartMillis = 0L;
        private long dnsEndMillis = 0L;
        private long connectStartMillis = 0L;
        private long connectEndMillis = 0L;
        private long secureConnectStartMillis = 0L;
        private long secureConnectEndMillis = 0L;
        private long requestHeadersStartMillis = 0L;
        private long requestHeadersEndMillis = 0L;
        private long requestBodyStartMillis = 0L;
        private long requestBodyEndMillis = 0L;
        private long responseHeadersStartMillis = 0L;
        private long responseHeadersEndMillis = 0L;
        private long responseBodyStartMillis = 0L;
        private long responseBodyEndMillis = 0L;

        public TimingEventListener(EventListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void callStart(Call call) {
            // Not logged here; callEnd uses it to log how long the whole call lived.
            callStartMillis = System.currentTimeMillis();

            if (delegate != null) {
                delegate.callStart(call);
            }
        }

        /**
         * DNS
         */
        @Override
        public void dnsStart(Call call, String domainName) {
            dnsStartMillis = System.currentTimeMillis();
            PerfLogger.d("DNS start at %s", PerfLogger.formatTime(dnsStartMillis));

            if (delegate != null) {
                delegate.dnsStart(call, domainName);
            }
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            dnsEndMillis = System.currentTimeMillis();
            // For example, dnsStart at 100 and dnsEnd at 145 log 45 ms.
            PerfLogger.d("DNS end at %s. Spend %d ms.", PerfLogger.formatTime(dnsEndMillis), (dnsEndMillis - dnsStartMillis));

            if (delegate != null) {
                delegate.dnsEnd(call, domainName, inetAddressList);
            }
        }

        /**
         * Connect
         */
        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            connectStartMillis = System.currentTimeMillis();
            PerfLogger.d("Connect start at %s", PerfLogger.formatTime(connectStartMillis));

            if (delegate != null) {
                delegate.connectStart(call, inetSocketAddress, proxy);
            }
        }

        @Override
        public void secureConnectStart(Call call) {
            secureConnectStartMillis = System.currentTimeMillis();
            PerfLogger.d("Secure connect start at %s", PerfLogger.formatTime(secureConnectStartMillis));

            if (delegate != null) {
                delegate.secureConnectStart(call);
            }
        }

        @Override
        public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
            secureConnectEndMillis = System.currentTimeMillis();
            // The TLS handshake happens inside the connect phase, so this span is also counted in
            // the connect duration logged by connectEnd.
            PerfLogger.d("Secure connect end at %s. Spend %d ms.", PerfLogger.formatTime(secureConnectEndMillis), (secureConnectEndMillis - secureConnectStartMillis));

            if (delegate != null) {
                delegate.secureConnectEnd(call, handshake);
            }
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
            connectEndMillis = System.currentTimeMillis();
            PerfLogger.d("Connect end at %s. Spend %d ms.", PerfLogger.formatTime(connectEndMillis), (connectEndMillis - connectStartMillis));

            if (delegate != null) {
                delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
            // Failures and connection acquisition are only forwarded, with no time recorded.
            if (delegate != null) {
                delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            }
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            if (delegate != null) {
                delegate.connectionAcquired(call, connection);
            }
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            // Logs the release time without storing it.
            PerfLogger.d("Connection released at %s.", PerfLogger.formatTime(System.currentTimeMillis()));

            if (delegate != null) {
                delegate.connectionReleased(call, connection);
            }
        }

        /**
         * Request
         */
        @Override
        public void requestHeadersStart(Call call) {
            requestHeadersStartMillis = System.currentTimeMillis();
            PerfLogger.d("Request headers start at %s.", PerfLogger.formatTime(requestHeadersStartMillis));

            if (delegate != null) {
                delegate.requestHeadersStart(call);
            }
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            requestHeadersEndMillis = System.currentTimeMillis();
            // Duration of writing request headers, from requestHeadersStart to this point.
            PerfLogger.d("Request headers end at %s. Spend %d ms.", PerfLogger.formatTime(requestHeadersEndMillis), (requestHeadersEndMillis - requestHeadersStartMillis));

            if (delegate != null) {
                delegate.requestHeadersEnd(call, request);
            }
        }

        @Override
        public void requestBodyStart(Call call) {
            requestBodyStartMillis = System.currentTimeMillis();
            PerfLogger.d("Request body start at %s.", PerfLogger.formatTime(requestBodyStartMillis));

            if (delegate != null) {
                delegate.requestBodyStart(call);
            }
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            requestBodyEndMillis = System.currentTimeMillis();
            // Uses requestBodyStartMillis, which stays 0 if requestBodyStart never fired for this
            // call.
            PerfLogger.d("Request body end at %s. Spend %d ms.", PerfLogger.formatTime(requestBodyEndMillis), (requestBodyEndMillis - requestBodyStartMillis));

            if (delegate != null) {
                delegate.requestBodyEnd(call, byteCount);
            }
        }

        /**
         * Response
         */
        @Override
        public void responseHeadersStart(Call call) {
            responseHeadersStartMillis = System.currentTimeMillis();
            PerfLogger.d("Response headers start at %s.", PerfLogger.formatTime(responseHeadersStartMillis));

            if (delegate != null) {
                delegate.responseHeadersStart(call);
            }
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            responseHeadersEndMillis = System.currentTimeMillis();
            // Logged duration runs from the first response byte being awaited to the headers being
            // parsed.
            PerfLogger.d("Response headers end at %s. Spend %d ms.", PerfLogger.formatTime(responseHeadersEndMillis), (responseHeadersEndMillis - responseHeadersStartMillis));

            if (delegate != null) {
                delegate.responseHeadersEnd(call, response);
            }
        }

        @Override
        public void responseBodyStart(Call call) {
            responseBodyStartMillis = System.currentTimeMillis();
            PerfLogger.d("Response body start at %s.", PerfLogger.formatTime(responseBodyStartMillis));

            if (delegate != null) {
                delegate.responseBodyStart(call);
            }
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            responseBodyEndMillis = System.currentTimeMillis();
            // Time spent reading the body; byteCount is only forwarded, not logged.
            PerfLogger.d("Response body end at %s. Spend %d ms.", PerfLogger.formatTime(responseBodyEndMillis), (responseBodyEndMillis - responseBodyStartMillis));

            if (delegate != null) {
                delegate.responseBodyEnd(call, byteCount);
            }
        }

        @Override
        public void callEnd(Call call) {
            callEndMillis = System.currentTimeMillis();
            // Logs the whole call's lifetime, measured from callStart.
            PerfLogger.d("Call end at %s. Call exist %d ms.", PerfLogger.formatTime(callEndMillis), (callEndMillis - callStartMillis));

            if (delegate != null) {
                delegate.callEnd(call);
            }
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            // A failed call is only forwarded, so no call-end time is logged for it.
            if (delegate != null) {
                delegate.callFailed(call, ioe);
            }
        }
    }

    // SessionRecord

    private static final class SessionRecord {

        /**
         * Set only on the fallback record that open builds on failure. Records from intercept
         * leave it null and describe the request instead.
         */
        public String originalUrl;

        public Call call;
        /**
         * Taken from the interceptor chain. The connection is read later for the peer's address.
         */
        public Connection connection;

        public Request request;
        public Response response;

        /**
         * Set by open for the fallback record or by intercept when the request passes through. It
         * is the request time shown when no response exists.
         */
        public long requestTimeMillis = 0L;

        /**
         * Allocated on the first append with 96 bytes; count is how many of them hold body data.
         */
        public byte[] buffer;
        private int count = 0;

        /**
         * True before anything is captured and false once all 96 bytes are filled.
         */
        public boolean canCaptureBody() {
            if (buffer == null) {
                return true;
            }

            return count < buffer.length;
        }

        // Keeps at most the first 96 bytes of the response body.
        public void appendBody(byte[] buffer, int offset, int length) {
            // Lazy allocation means records whose body is never read carry no buffer.
            if (this.buffer == null) {
                this.buffer = new byte[96];
            }

            if (length > 0 && count < this.buffer.length) {
                // Copies only what still fits. With count at 90 and length 20, realLength is 6 and
                // count becomes 96; later calls copy nothing.
                int realLength = this.buffer.length - count;
                if (realLength > length) {
                    realLength = length;
                }

                System.arraycopy(buffer, offset, this.buffer, count, realLength);
                count += realLength;
            }
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();

            if (originalUrl != null) {
                builder.append(String.format("Original URL: %s\n", originalUrl));
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
            // Times are formatted in the device's default time zone.
            sdf.setTimeZone(Calendar.getInstance().getTimeZone());

            if (request != null) {
                // Uses OkHttp's sent-request time when a response exists, and otherwise the time
                // recorded by intercept or open.
                builder.append(String.format("Request Time: %s\n", sdf.format(response != null ? response.sentRequestAtMillis() : requestTimeMillis)));
                builder.append(String.format("Request Headers:\n"));

                builder.append(String.format("%s %s\n", request.method(), request.url().url().toString()));
                try {
                    // Any exception while reading the peer address just leaves out the DNS line.
                    InetAddress address = this.connection.route().socketAddress().getAddress();
                    builder.append(String.format("DNS: %s/%s\n", address.getHostName(), address.getHostAddress()));
                } catch (Exception ignored) {
                }

                Headers headers = request.headers();
                for (int i = 0; i < headers.size(); ++i) {
                    builder.append(String.format("    %s: %s\n", headers.name(i), headers.value(i)));
                }
            }

            if (response != null) {
                builder.append("Response Time: " + sdf.format(response.receivedResponseAtMillis()) + "\n");
                builder.append("Response Headers:\n");

                builder.append(String.format("    %s %d %s\n", response.protocol().toString(), response.code(), response.message()));

                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); ++i) {
                    builder.append(String.format("    %s: %s\n", headers.name(i), headers.value(i)));
                }
            }

            // Only the captured bytes are dumped, at most 96.
            if (buffer != null && count > 0) {
                builder.append("Response Body:\n");
                builder.append(HexDump.dump(buffer, 0, count));
            }

            return builder.toString();
        }

        /**
         * Records made by intercept report full request details. The fallback record from open
         * reports just its URL and start time.
         */
        private Report.ReportSession buildReportSession(Throwable cause, long timestamp) {
            Report.ReportSession.SessionRequest sessionRequest = new Report.ReportSession.SessionRequest();
            if (request != null) {
                sessionRequest.setTimestamp(requestTimeMillis);
                sessionRequest.setUrl(request.url().url().toString());
                sessionRequest.setHostAddress(connection.route().socketAddress().getAddress().getHostAddress());
                sessionRequest.setMethod(request.method());

                Report.ReportSession.Field[] requestHeaders = new Report.ReportSession.Field[request.headers().size()];
                for (int i = 0; i < request.headers().size(); ++i) {
                    requestHeaders[i] = new Report.ReportSession.Field(request.headers().name(i), request.headers().value(i));
                }
                sessionRequest.setRequestHeader(requestHeaders);
            } else {
                sessionRequest.setTimestamp(requestTimeMillis);
                sessionRequest.setUrl(originalUrl);
            }

            // Stays null when no response was stored, as for the fallback record or when proceed
            // threw.
            Report.ReportSession.SessionResponse sessionResponse = null;
            if (response != null) {
                sessionResponse = new Report.ReportSession.SessionResponse();
                sessionResponse.setTimestamp(response.receivedResponseAtMillis());
                sessionResponse.setCode(response.code());
                sessionResponse.setMessage(response.message());
                sessionResponse.setProtocol(response.protocol().toString());

                if (buffer != null && count > 0) {
                    // The copy is trimmed to count, so 40 captured bytes give a 40-byte body
                    // rather than 96.
                    sessionResponse.setBody(Arrays.copyOf(buffer, count));
                }

                Report.ReportSession.Field[] responseHeaders = new Report.ReportSession.Field[response.headers().size()];
                for (int i = 0; i < response.headers().size(); ++i) {
                    responseHeaders[i] = new Report.ReportSession.Field(response.headers().name(i), response.headers().value(i));
                }
                sessionResponse.setReponseHeader(responseHeaders);
            }

            return new Report.ReportSession(sessionRequest, sessionResponse, cause, timestamp);
        }
    }
}
