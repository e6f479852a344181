// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): hands
// statistics events to the registered dispatcher, and posts JSON requests over HTTP
// (HttpURLConnection on a worker thread), answering with the response body, or null when the
// request fails, on the main thread.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class UCDispatcherManager {
    private static final UCDispatcherManager INSTANCE = new UCDispatcherManager();

    private volatile UCIStatisticsDispatcher statisticsDispatcher;

    public static UCDispatcherManager getInstance() {
        return INSTANCE;
    }

    public void register(Object networkDispatcher, UCIStatisticsDispatcher statisticsDispatcher) {
        this.statisticsDispatcher = statisticsDispatcher;
    }

    public void onStatistics(String category, String logTag, String eventId, Map<String, String> eventMap) {
        UCIStatisticsDispatcher d = statisticsDispatcher;
        if (d != null) {
            d.onStatistics(category, logTag, eventId, eventMap);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void post(Context context, final String url, final String body, final UCRequestCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (callBack != null) {
            main.post(callBack::onReqStart);
        }
        new Thread(() -> {
            String response = null;
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
                }
                if (c.getResponseCode() / 100 == 2) {
                    try (InputStream in = c.getInputStream()) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = in.read(b)) > 0) {
                            buf.write(b, 0, n);
                        }
                        response = buf.toString("UTF-8");
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (c != null) {
                    c.disconnect();
                }
            }
            final String result = response;
            if (callBack != null) {
                main.post(() -> callBack.onReqFinish(result));
            }
        }, "UCDispatcherManager-post").start();
    }
}
