/*
 * Turns batch and common log records into JSON with Gson and uploads each one as a gzip-compressed
 * HTTP POST body. Both send methods serialize on the calling thread. They then hand
 * PerfTaskExecutor a runnable that calls postByUrlConn and logs the status message it returns.
 * send posts BatchLogData to serverUrl with no callback, while sendCommonLog posts CommonLogData
 * to normalLogUrl and passes the caller's LogPostCallback through to postByUrlConn.
 */
package com.yy.mobile.perf.loggable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.log.PerfLog;
import com.yy.mobile.perf.loggable.model.BatchLogData;
import com.yy.mobile.perf.loggable.model.CommonLogData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class LogReporter {
    private static final String TAG = "LogReporter";
    public static final String serverUrl = "https://telemetry.example";
    public static final String normalLogUrl = serverUrl + "/normal/index.php";
    /**
     * Reports the result of one post; onError receives either the caught exception or an Exception
     * whose message is the HTTP status code, such as "500".
     */
    public static interface LogPostCallback {
        public void onSuccess();
        public void onError(Exception ex);
    }

    public void send(final BatchLogData logData) {
        // Serializing before the runnable is queued fixes the payload at call time, so later
        // changes to logData are not sent.
        final String json = new Gson().toJson(logData);
        Runnable action = new Runnable() {

            @Override
            public void run() {
                try {
                    String responseMsg = LogReporter.postByUrlConn(
                            LogReporter.serverUrl, "data=" + json , null);
                    PerfLog.i(TAG, "Log post result:%s", responseMsg);
                } catch (IOException e) {
                    PerfLog.e(TAG, e, "Log post error:%s", e.getMessage());
                }

            }
        };//end runner
        PerfTaskExecutor.instance().execute(action, 0L);
    }

    public void sendCommonLog(final CommonLogData logData, final LogPostCallback cb) {
        // Registering InfoMapAdapter for the exact InfoMap<String, String> type makes the info
        // field go out as a single "key:value;key:value" string instead of a JSON object.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<CommonLogData.InfoMap<String, String>>() {
        }.getType(), new CommonLogData.InfoMapAdapter()).create();
        final String json = gson.toJson(logData);
        Runnable action = new Runnable() {

            @Override
            public void run() {
                try {
                    String responseMsg = LogReporter.postByUrlConn(normalLogUrl, "data=" + json, cb);
                    PerfLog.i(TAG, "CommonLog post result:%s", responseMsg);
                } catch (IOException e) {
                    PerfLog.e(TAG, e, "CommonLog post error:%s", e.getMessage());
                }

            }
        };//end runner
        PerfTaskExecutor.instance().execute(action, 0L);
    }

    /**
     * Returns the HTTP status reason phrase such as "OK", not the response body, or null when a
     * failure occurs before the response arrives; such failures are caught below and reported
     * through cb and the log.
     */
    public static String postByUrlConn(String targetUrl, String params, LogPostCallback cb) throws IOException {
        HttpURLConnection conn = null;
        GZIPOutputStream gout = null;
        InputStream in = null;
        URL url = null;

        String responseMsg = null;
        try {
            url = new URL(targetUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30*1000);
            conn.setReadTimeout(60*1000);

            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "text/plain");

            // This header must match the GZIPOutputStream wrapping below; the body inside is the
            // text "data=" followed by the JSON.
            conn.setRequestProperty("Content-Encoding", "gzip");
            conn.connect();

            //write to server
            gout = new GZIPOutputStream(new DataOutputStream(conn.getOutputStream()));
            gout.write(params.getBytes("UTF-8"));
            gout.flush();
            // Closing the gzip stream writes its trailer and closes the connection's output
            // stream, so the full body is sent before the response is requested; the second close
            // in finally then does nothing.
            gout.close();

            responseMsg = conn.getResponseMessage();
            // Only status 200 counts as success; any other code, including other 2xx codes,
            // reaches onError as its number.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                PerfLog.d(TAG, "post url=[%s] is ok", url);
                in = conn.getInputStream();
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for(int cnt=-1;(cnt=in.read(buf))!=-1;) {
                    bao.write(buf, 0, cnt);
                }
                bao.close();
                if(cb!=null) {
                    cb.onSuccess();
                }

            } else {
                if(cb!=null) {
                    cb.onError(new Exception(String.valueOf(conn.getResponseCode())));
                }
                PerfLog.w(TAG, "http post [%s] error! status:%d", url, conn.getResponseCode());
            }

        } catch (Exception e) {
            if(cb!=null) cb.onError(e);
            PerfLog.e(TAG, "http post [%s] error: %s", url, e.getMessage());
        } finally {
            try {
                // Errors while releasing resources are ignored so they cannot replace the returned
                // status message.
                if (conn != null) conn.disconnect();
                if(gout!=null) gout.close();
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
        return responseMsg;
    }
}
