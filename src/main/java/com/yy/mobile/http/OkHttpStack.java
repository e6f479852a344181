/*
 * Runs a Request2 synchronously on the shared OkHttpClient and turns the outcome into a
 * ResponseData or a RequestError. performRequest loops over attempts: it gathers cache validators
 * and common headers, createOkHttpRequest merges them with the request's own headers and params,
 * executeOkHttpRequest keeps the call in currentCall so abort can cancel it, and entityToBytes
 * reads the body while posting download progress. Failures are mapped to error types, retryable
 * ones go through the request's RetryPolicy, which either lets the loop send again or throws, and
 * every thrown RequestError is tagged with network details by processingRequestError.
 */
package com.yy.mobile.http;

import android.os.SystemClock;

import com.yy.mobile.http.convert.HostConverter;
import com.yy.mobile.http.error.NetworkError;
import com.yy.mobile.http.error.NoConnectionError;
import com.yy.mobile.http.pool.ByteArrayPoolHolder;
import com.yy.mobile.http.dns.GslbDnsManager;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.util.NetworkUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * <p>HttpStack的OkHttp实现，每执行一个请求，阻塞时间较长时，应当调用{@link #abort()}来中断网络请求。
 */

public class OkHttpStack implements HttpStack {

    /**
     * Requests whose total time, retries included, exceeds this many milliseconds are logged by
     * logSlowRequest when Logger2 debug logging is on.
     */
    protected static int slowRequestThresholdMs = 3000;


    /**
     * 当请求携带数据发生变化时，需要回调进度给调用方，此时调用方可提供一订阅对象
     * 回调频率为总大小的 1/DEFAULT_PROGRESS_STEP
     */
    protected static final long DEFAULT_PROGRESS_STEP = 100;
    /**
     * Bytes read since the last progress callback; an instance field reset only when a callback
     * fires, so it is not cleared between requests on the same stack.
     */
    protected long bytesSinceProgress = 0;
    /**
     * Divisor of the content length that gives the byte gap between progress callbacks; with the
     * default 100, a 500,000-byte body reports after each run of more than 5,000 bytes.
     */
    protected long progressStep = DEFAULT_PROGRESS_STEP;

    /**
     * OkHttp连接被对端Reset时，抛出的异常信息。
     * 当捕获到该异常时，将按重试策略重试请求。
     */
    protected static final String CONNECTION_RESET_MESSAGE = "Connection reset by peer";

    /**
     * 该Call代表当前正在执行的请求
     */
    protected Call currentCall;

    /**
     * Headers added to every request of every instance; stored by reference from setCommonHeaders
     * and read at each attempt, so null or empty adds nothing.
     */
    protected static Map<String, String> commonHeaders;

    @Override
    public ResponseData performRequest(Request2<?> request) throws RequestError {
        // Taken once before the loop, so the cost passed to logSlowRequest covers every retry
        // attempt.
        long requestStart = SystemClock.elapsedRealtime();
        boolean debug = false;
        // Each pass is one attempt: a return ends it with a response, a thrown error ends it with
        // failure, and a retry the policy allows falls off the end of a catch block and loops
        // again.
        while (true) {
            // Reset per attempt; the catch blocks use whether response and responseContents are
            // still null to choose the error type.
            byte[] responseContents = null;
            Map<String, String> responseHeaders = new HashMap<String, String>();
            Response response = null;
            try {
                Map<String, String> headers = new HashMap<String, String>();
                // Cache validators go in first so common headers here, and request headers later
                // in createOkHttpRequest, can replace them.
                addCacheHeaders(headers, request.getCacheEntry());
                request.getUrl();
                if (Logger2.isDebug()) {
                    debug = true;
                }
                addCommonHeaders(headers);
                response = executeOkHttpRequest(request, headers);

                int statusCode = response.code();
                final String url = request.getUrl();
                Logger2.i("response:" + statusCode + " HttpRequestUrl:" + url + ", traceId = " + request.getHeaders().get("x-traceid"));
                responseHeaders = OkHttpStack.parseHeaders(response.headers());
                // A 304 answers the conditional headers: the cached bytes become the response data
                // with notModified set, which assumes the request has a cache entry.
                if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
                    final ResponseData res = new ResponseData(HttpStatus.SC_NOT_MODIFIED, request.getCacheEntry().data, responseHeaders, true);
                    if (debug) {
                        Logger2.v(Thread.currentThread().getName());
                    }
                    return res;
                }

                // A body-less response gives an empty array, keeping responseContents non-null for
                // the error path below.
                if (response != null && response.body() != null) {
                    responseContents = entityToBytes(request, response);
                } else {
                    responseContents = new byte[0];
                }
                // 慢请求
                final long processedCost = SystemClock.elapsedRealtime() - requestStart;
                logSlowRequest(processedCost, request, statusCode);

                // Only 200 to 299 succeed; any other code, with its body already read, is rethrown
                // as an IOException so the catch below builds a ServerError or retries 401 and 403
                // with the body attached.
                if (statusCode >= HttpStatus.SC_OK && statusCode <= 299) {
                    final ResponseData res = new ResponseData(statusCode, responseContents, responseHeaders, false);
                    if (debug) {
                        Logger2.v(Thread.currentThread().getName() );
                    }
                    return res;
                } else {
                    // 非2xx响应按IOException处理
                    throw new IOException();
                }
            } catch (SocketTimeoutException e) {
                final String log = "haoran,localIP:" + NetworkUtils2.getIpDnsInfo().getIp() + " SocketTimeoutException " + e.getMessage() + ",url:" + request.getUrl();
                Logger2.e(log);
                // Read timeouts are retryable: attemptRetry returns if the policy allows another
                // try and the loop repeats, otherwise it throws the decorated error.
                attemptRetry("Socket", request, new TimeoutError(e));
            } catch (ConnectTimeoutException e) {
                final String log = "haoran,localIP:" + NetworkUtils2.getIpDnsInfo().getIp() + " no connection error " + e.getMessage() + ",url:" + request.getUrl();
                Logger2.e(log);
                attemptRetry("Connection", request, new TimeoutError(e));
            } catch (MalformedURLException e) {
                final String localIP = NetworkUtils2.getIpDnsInfo().getIp();
                final String log = Thread.currentThread().getName() + " localIP:" + localIP + " Bad URL " + request.getUrl();
                Logger2.e(e, log);
                // A malformed URL is never retried and escapes as an unchecked RuntimeException
                // rather than a RequestError.
                throw new RuntimeException("localIP:" + localIP + " Bad URL :" + request.getUrl(), e);
            } catch (IOException ioe) {
                // A reset by the peer is checked before the other IOException cases;
                // handleConnectionReset returns true only after the policy allowed a retry.
                if (ioe instanceof SocketException && handleConnectionReset(request, (SocketException) ioe)) {
                    continue;
                }
                // No response means execute itself failed, including a call cancelled by abort, so
                // the failure becomes NoConnectionError without a retry.
                if (response == null) {
                    String message = ioe.getMessage();
                    final String log = Thread.currentThread().getName() + "haoran, no connection error " + message + ",url:" + request.getUrl();
                    Logger2.e(log);
                    RequestError error = new NoConnectionError(ioe);
                    throw processingRequestError(error, request);
                } else {
                    int statusCode = response.code();
                    Logger2.e(ioe, Thread.currentThread().getName() + "haoran, Unexpected response code %d for %s", statusCode, request.getUrl());
                    // A response exists but its body could not be read, for example the
                    // OutOfMemoryError that entityToBytes rethrows as IOException, so there is no
                    // data to attach.
                    if (responseContents == null) {
                        RequestError error = new NetworkError(ioe);
                        throw processingRequestError(error, request);
                    } else {
                        ResponseData networkResponse = new ResponseData(statusCode, responseContents, responseHeaders, false);
                        // 401 and 403 go to the retry policy as AuthFailureError carrying the
                        // response; every other non-2xx status fails at once as ServerError.
                        if (statusCode == HttpStatus.SC_UNAUTHORIZED || statusCode == HttpStatus.SC_FORBIDDEN) {
                            attemptRetry("auth", request, new AuthFailureError(networkResponse));
                        } else {
                            String data;
                            // The body is logged as text only when isUTF_8 finds the EF BB BF
                            // prefix; otherwise only its length is logged.
                            if (OkHttpStack.isUTF_8(networkResponse.data)) {
                                data = new String(networkResponse.data);
                            } else {
                                data = "not utf8 format, length=" + networkResponse.data.length;
                            }
                            final String localIP = NetworkUtils2.getIpDnsInfo().getIp();
                            final String log = Thread.currentThread().getName() + " localIP:" + localIP + " Server error code:" + networkResponse.statusCode + ", url:" + request.getUrl() + ", data:" + data;
                            Logger2.e(ioe, log);
                            RequestError error = new ServerError(networkResponse);
                            throw processingRequestError(error, request);
                        }
                    }
                }
            } finally {
                // Runs after every attempt, including those that loop for a retry, so each
                // attempt's body is closed before the next request goes out.
                if (response != null && response.body() != null) {
                    response.body().close();  //关闭响应体，避免连接泄露
                }
            }
        }
    }

    /**
     * Adds localIP, localDNS, serverIP and requestUrl to the error's extendMsg and returns the
     * same error, so callers can throw the result directly.
     */
    private RequestError processingRequestError(RequestError error, Request2<?> request) {

        // localIP
        String localIP = NetworkUtils2.getIpDnsInfo().getIp();
        // localDNS
        String localDNS = NetworkUtils2.getIpDnsInfo().getIp();

        // serverIP
        String url = request.getUrl();
        // Stays empty unless the URL has a host that HostConverter.needsConvertOnly accepts and
        // GslbDnsManager returns an IP list for it; the list is stored as its toString text.
        String serverIP = "";
        {
            String target = UrlSchemes.getHost(url);
            if (target != null
                    && HostConverter.needsConvertOnly(target)) {
                List<String> list = GslbDnsManager.inst().getIps(target);
                if (list != null) {
                    serverIP = list.toString();
                }
            }
        }

        error.extendMsg.put("localIP", localIP);
        error.extendMsg.put("localDNS", localDNS);
        error.extendMsg.put("serverIP", serverIP);
        error.extendMsg.put("requestUrl", url);

        return error;
    }


    /**
     * Runs after the cache headers are added, so a common header with the same name replaces a
     * cache validator.
     */
    private void addCommonHeaders(Map<String, String> headers) {
        if (commonHeaders != null && !commonHeaders.isEmpty()) {
            headers.putAll(commonHeaders);
        }
    }

    public static void setCommonHeaders(Map<String, String> commonHeaders) {
        OkHttpStack.commonHeaders = commonHeaders;
    }

    /**
     * Matches the message by substring; on a match it retries with a cause-less TimeoutError and
     * returns true, and if the policy refuses, the decorated error is thrown instead of returning
     * false.
     */
    protected boolean handleConnectionReset(Request2 request, SocketException e) throws RequestError {
        String msg = e.getMessage();
        if (msg != null && msg.contains(CONNECTION_RESET_MESSAGE)) {
            attemptRetry(CONNECTION_RESET_MESSAGE, request, new TimeoutError());
            return true;
        }
        return false;
    }

    /**
     * The retry count in the log shows how many attempts the measured lifetime covers.
     */
    protected void logSlowRequest(long requestLifetime, Request2<?> request, int responseCode) {
        if (requestLifetime > slowRequestThresholdMs) {
            if (Logger2.isDebug()) {
                Logger2.d("Slow request lifetime=%d, sc=%d, retryCount=%s, request=%s ",
                        requestLifetime,
                        responseCode, request.getRetryPolicy().getCurrentRetryCount(),
                        request);
            }
        }
    }

    /**
     * Delegates the decision to the request's RetryPolicy: a normal return means try again and the
     * caller must let its loop continue, while a RequestError from the policy is decorated and
     * rethrown, ending performRequest.
     */
    protected void attemptRetry(String failureMsg, Request2<?> request, RequestError timeoutError) throws RequestError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        try {
            retryPolicy.retry(request, timeoutError);
            // 重试策略未抛出异常时，继续下一次请求
            return;
        } catch (RequestError retryError) {
            throw processingRequestError(retryError, request);
        }
    }

    /**
     * A null entry adds nothing; otherwise the ETag becomes If-None-Match and a positive
     * lastModified becomes If-Modified-Since, letting the server answer 304.
     */
    protected void addCacheHeaders(Map<String, String> headers, Cache2.CacheEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }

        if (entry.lastModified > 0) {
            Date d = new Date(entry.lastModified);
            // US locale and the GMT zone give the HTTP date form with English day and month names
            // whatever the device settings are.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dstr = format.format(d);
            headers.put("If-Modified-Since", dstr);
        }
    }

    /**
     * Reads the whole body into memory. With Content-Encoding exactly "gzip" the bytes are
     * returned as the source yields them and no progress is posted; otherwise they are copied
     * through pooled buffers, posting progress as they arrive.
     */
    public byte[] entityToBytes(Request2<?> request, Response response) throws IOException, ServerError {
        if (response.header(HttpClientProvider.CONTENT_ENCODING_HEADER) != null
                && response.header(HttpClientProvider.CONTENT_ENCODING_HEADER).equals(HttpClientProvider.GZIP_ENCODING)) {

            return response.body().source().readByteArray();
        } else {
            ByteArrayPool mPool   = ByteArrayPoolHolder.getByteArrayPool();
            PoolingByteArrayOutputStream bytes2 = new PoolingByteArrayOutputStream(mPool, (int) response.body().contentLength());
            InputStream open = null;
            byte[] buffer = null;
            try {
                open = response.body().byteStream();

                /**
                 * 使用对象池复用读取缓冲区，以减少GC压力
                 */
                if (null == open) {
                    throw new ServerError();
                }
                // A 1024-byte read buffer borrowed from the same pool and returned in finally;
                // after each read, progress is posted when shouldPostProgress allows it.
                buffer = mPool.getBuf(1024);
                long cumulativeTransfer = 0;
                long contentLength = response.body().contentLength();
                while (true) {
                    int count = open.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    bytes2.write(buffer, 0, count);
                    cumulativeTransfer += count;
                    if (shouldPostProgress(count, contentLength, request,
                            cumulativeTransfer)) {
                        final DownloadProgress progress = new DownloadProgress(
                                cumulativeTransfer, contentLength);
                        request.postProgress(progress);
                    }
                }
                return bytes2.toByteArray();
            } catch (OutOfMemoryError e) {
                Logger2.e(e, "Bytes.toByteArray from network oom.");
                System.gc();
                throw new IOException("Bytes.toByteArray from network oom.", e);
            } finally {
                // Closing is best effort: close failures are only logged, and the pooled buffer
                // and output stream are released afterwards.
                try {
                    response.body().close();
                    if (open != null) {
                        try {
                            open.close();
                        } catch (IOException e) {
                            Logger2.e(e, "InputStream close error.", e);
                        }
                    }
                } catch (Exception e) {
                    Logger2.v("entity to bytes consumingContent error");
                }
                mPool.returnBuf(buffer);
                bytes2.close();
            }
        }
    }

    private InputStream getContentStream(Response response) throws IOException {
        if (response.header(HttpClientProvider.CONTENT_ENCODING_HEADER) != null
                && response.header(HttpClientProvider.CONTENT_ENCODING_HEADER).equals(HttpClientProvider.GZIP_ENCODING)) {
            new GZIPInputStream(response.body().byteStream());
        }
        return response.body().byteStream();
    }


    /**
     * Nothing is posted without a listener or when the length is unknown (negative). Otherwise a
     * callback fires once more than total/progressStep bytes have built up, or when the end is
     * reached. Example: total 10,000 with step 100 gives a 100-byte gap, so every 1024-byte read
     * posts; total 1,000,000 gives 10,000, so about every tenth read posts (10 × 1024 = 10,240).
     */
    protected boolean shouldPostProgress(final long count,
                                         final long total, Request2<?> request, long cumulativeTransfer) {
        if (request.getProgressListener() == null) {
            return false;
        }

        if (total < 0) {
            return false;
        }

        bytesSinceProgress += count;
        if (bytesSinceProgress > total / progressStep
                || cumulativeTransfer >= total) {
            bytesSinceProgress = 0;
            return true;
        }
        return false;
    }

    /**
     * Flattens OkHttp headers to one value per name, the one Headers.get returns, which for a
     * repeated header is the last.
     */
    protected static Map<String, String> parseHeaders(Headers headers) {
        Map<String, String> responseHeaders = new HashMap<String, String>();
        Set<String> names = headers.names();
        for (String name : names) {
            responseHeaders.put(name, headers.get(name));
        }
        return responseHeaders;
    }

    /**
     * Maps method codes 0 to 3 to GET, POST, PUT and DELETE, falling back to GET after logging for
     * any other code; POST and PUT take their body from getRequestBody.
     */
    protected Request createOkHttpRequest(Request2<?> request,
                                          Map<String, String> additionalHeaders) {

        Request.Builder builder = new Request.Builder();

        switch (request.getMethod()) {
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(request.getRequestBody());
                break;
            case 2:
                builder.put(request.getRequestBody());
                break;
            case 3:
                builder.delete();
                break;
            default:
                Logger2.e("Unknown request method.");
                builder.get();
        }

        // 合并请求头
        Map<String, String> finalHeaders = new HashMap<String, String>();

        // Later sources win on the same key: cache and common headers first, then the request's
        // headers, then its HTTP params as toString text, then Host from http.virtual-host.
        for (String key : additionalHeaders.keySet()) {
            finalHeaders.put(key, additionalHeaders.get(key));
        }

        // add param header
        for (String key : request.getHeaders().keySet()) {
            finalHeaders.put(key, request.getHeaders().get(key));
        }

        // add http params
        for (String key : request.getHttpParams().keySet()) {
            finalHeaders.put(key, request.getHttpParams().get(key).toString());
        }

        // final url
        StringBuilder finalUrl = new StringBuilder();
        finalUrl.append(request.getUrl());

        builder.url(finalUrl.toString());
        // With an http.virtual-host param, the Host header becomes that value's host part,
        // overriding any earlier Host, while the URL still names the real target.
        if (request.getHttpParams().containsKey("http.virtual-host")) {
            String host = request.getHttpParams().get("http.virtual-host").toString();
            finalHeaders.put("Host", UrlSchemes.getHost(host));
        }

        for (String key : finalHeaders.keySet()) {
            // Names and values are escaped by encodeOKHttpChar first because OkHttp rejects header
            // text with control or non-ASCII characters.
            builder.addHeader(encodeOKHttpChar(key), encodeOKHttpChar(finalHeaders.get(key)));
        }

        builder.tag(request.getTag());

        Request r = builder.build();

        return r;
    }

    private String encodeOKHttpChar(String src) {
        StringBuffer builder = new StringBuffer();
        int len = src.length();
        char c;
        for (int i = 0; i < len; i++) {
            c = src.charAt(i);
            if ((c > 31) && (c < 127)) {
                builder.append(c);
            } else {
                String ent = String.format("\\u%04x", (int) c);
                builder.append(ent);
            }
        }
        return builder.toString();
    }


    /**
     * The new call is stored in currentCall before executing so abort can cancel it while execute
     * blocks.
     */
    public Response executeOkHttpRequest(Request2<?> request, Map<String, String> headers)
            throws IOException, AuthFailureError, IllegalStateException {
        currentCall = HttpClientProvider.getOkHttpClient().newCall(createOkHttpRequest(request, headers));
        return currentCall.execute();
    }

    /**
     * Returns the text "null" for null, the string unchanged when every char is printable ASCII,
     * and otherwise the whole string URL-encoded with enc (é in UTF-8 becomes %C3%A9); if encoding
     * fails the input comes back unchanged.
     */
    public static String getValueEncoded(String str, String enc) {
        if (str == null) {
            return "null";
        }
        int len = str.length();
        char c;
        for (int i = 0; i < len; i++) {
            c = str.charAt(i);
            if (!((c > 31) && (c < 127))) {
                try {
                    Logger2.e("haoran,URLEncoder.encode 中文 :" + str);
                    return URLEncoder.encode(str, enc);
                } catch (Exception e) {
                    Logger2.e("haoran,URLEncoder.encode error :" + str);
                    return str;
                }
            }

        }
        return str;
    }

    /**
     * Cancels only the call most recently started by executeOkHttpRequest; its blocked execute
     * then throws an IOException, which performRequest reports as NoConnectionError.
     */
    @Override
    public void abort() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * True only for arrays of at least three bytes that start with EF BB BF; shorter arrays return
     * false.
     */
    public static boolean isUTF_8(byte[] bytes) {
        if (bytes.length < 3) {
            return false;
        }
        return (bytes[0] & 0xFF) == 0xEF
                && (bytes[1] & 0xFF) == 0xBB
                && (bytes[2] & 0xFF) == 0xBF;
    }


}
