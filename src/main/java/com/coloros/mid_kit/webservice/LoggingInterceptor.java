/*
 * OkHttp interceptor that times each exchange and, in debug builds, logs the request and response
 * together with their bodies. All log lines for one exchange share an id taken from the URL's hash
 * code, so a request can be matched with its response. After each exchange the elapsed time is
 * reported to a RequestMonitor if the service locator provides one. Exceptions from the rest of
 * the chain or from logging are logged and not rethrown.
 */
package com.coloros.mid_kit.webservice;

import com.coloros.mid_kit.common.AppConfig;
import com.coloros.mid_kit.common.service.RequestMonitor;
import com.coloros.mid_kit.common.service.ServiceLocator;
import com.oppo.browser.common.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = LoggingInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        String url = request.url().WK().getHost();
        long t1 = System.nanoTime();
        int rId = request.url().hashCode();
        if(AppConfig.DEBUG) {
            Logger.log(TAG, String.format("[REQUEST-%s]%s", rId, request.url()));
            Logger.log(TAG, String.format("[REQUEST-%s] on %s%n%s%n",
                    rId,
                    request.XD(),
                    request2String(request)));
        }
        Response response = null;
        try {
            response = chain.proceed(request);
            long t2 = System.nanoTime();
            if(AppConfig.DEBUG) {
                // peekBody copies at most 1048576 bytes (1 MiB), so longer bodies are logged cut
                // short, and the real body is left unread for the caller.
                ResponseBody respBody = response.peekBody(1048576);
                // Dividing nanoseconds by 1e6 gives milliseconds; for example, 12345678 ns is
                // logged as 12.3ms.
                Logger.log(TAG, String.format("[RESPONSE-%s] %s in %.1fms%n",
                        rId,
                        response.XJ(),
                        (t2 - t1) / 1e6d));
                Logger.log(TAG, String.format("[RESPONSE-%s] %s%n%s",
                        rId,
                        response.XD(),
                        respBody.string()));
            }
            // Runs in release builds too, but only when the chain returned without throwing.
            RequestMonitor monitor = ServiceLocator.getInstance().get(RequestMonitor.class);
            if (null != monitor) {
                monitor.record(url, String.format("%.1fms", (t2 - t1) / 1e6d));
            }
        } catch (Exception e) {
            Logger.error(TAG, "LoggingInterceptor exception ", e);
        }
        return response;
    }

    /**
     * Copies the request and writes its body into an in-memory buffer; a missing body, or one
     * reporting a length of 0 or less (which includes the unknown length -1), gives an empty
     * string.
     */
    private String request2String(final Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            if (copy.body() != null && copy.body().contentLength() > 0) {
                copy.body().writeTo(buffer);
                return buffer.ZP();
            }
        } catch (IOException e) {
            Logger.error(TAG, "request request2String error", e);
        }

        return "";
    }
}
