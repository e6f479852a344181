/*
 * Loads the discovery idol entity by reading a JSON cache file under the app data directory first,
 * and goes to the network only when that file is missing or fails to parse. Network fetches are
 * throttled by a timestamp kept in CommonPref. A request is sent only when at least TIME_INTERVAL
 * has passed since the last saved refresh; otherwise sendNoRefresh is reported. A parsed response
 * goes to sendSuccess. When it is non-null, the refresh time is saved and the raw JSON replaces
 * the cache file.
 */
package com.garvato.core.discoveryidol;

import com.google.gson.JsonObject;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.FileUtils;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UriConfig;
import com.garvato.core.discoveryidol.entity.DiscoveryIdolEntity;
import com.garvato.core.utils.RequestParamsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

@DartsRegister(dependent = DiscoveryIdolSource.class)
public class DiscoveryIdolCoreImp extends AbstractBaseCore implements DiscoveryIdolSource {

    private static final String TAG = "DiscoveryIdolCoreImp";
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    public static final long TIME_INTERVAL = 10 * 60 * 1000;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_INVALID = -1;

    /**
     * CommonPref key holding the millisecond time of the last network response that parsed to a
     * non-null entity.
     */
    public static final String TIMER_KEY = "discovery_idol_timer";
    /**
     * Appended to the app's dataDir to form the cache file path.
     */
    public static final String CACHE_PATH = "/discovery/idol";

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void saveRefreshTime() {
        CommonPref.getInstance().putLong(TIMER_KEY, currentTime());
    }

    public static long getLastRefreshTime() {
        return CommonPref.getInstance().getLong(TIMER_KEY, 0);
    }

    /**
     * A missing key reads as 0, so the first check is due. With the last refresh at 1,000,000 ms
     * and now at 1,500,000 ms, the gap of 500,000 is under 600,000, so it is not due.
     */
    public static boolean isRefreshDue() {
        return currentTime() - getLastRefreshTime() >= TIME_INTERVAL;
    }

    private String getCachePath() {
        return BasicConfig.getInstance().getAppContext().getApplicationInfo().dataDir + CACHE_PATH;
    }

    @Override
    public void loadFromCache() {
        String json = null;
        // Read and parse failures are only logged. Either one leaves entity null, which falls
        // through to the network path.
        try {
            json = readFile(getCachePath());
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        DiscoveryIdolEntity entity = null;
        try {
            entity = parseEntity(json);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        if (entity == null) {
            // The network path may itself skip the request and report no refresh if the interval
            // has not passed yet.
            fetchFromNetwork();
        } else {
            sendSuccess(entity);
        }
    }

    private void writeCache(final String json) {
        final File file = FileUtils.getFile(getCachePath());
        // Any old cache file is removed before the new JSON is written; a write failure is only
        // logged.
        if (file.exists()) {
            file.delete();
        }
        try {
            final PrintWriter pw = new PrintWriter(new FileWriter(file));
            pw.print(json);
            pw.close();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    public static String readFile(String path) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();
        // Each line gets a trailing newline, so non-empty text always ends with one.
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
            stringBuilder.append("\n");
        }
        reader.close();
        return stringBuilder.toString();
    }

    private DiscoveryIdolEntity parseEntity(final String json) {
        // Text that StringUtils2.empty reports as empty, such as the null left by a failed cache
        // read, yields null instead of reaching the parser.
        if (StringUtils2.empty(json)) {
            return null;
        }
        // Both callers wrap this method in a catch-all, so any exception from parsing is logged
        // there.
        final JsonObject jsonRoot = new com.yy.mobile.util.json.JsonParser().parse(json).getAsJsonObject();

        if (jsonRoot == null) {
            return null;
        } else {
            return JsonParser.fromJsonElement(jsonRoot, DiscoveryIdolEntity.class);
        }
    }

    @Override
    public void fetchFromNetwork() {

        // The throttle check happens before any request is built.
        if (!isRefreshDue()) {
            sendNoRefresh();
            return;
        }

        final ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(final String json) {
                // Parsing and cache writing run on TaskExecutor rather than inside the response
                // callback.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final DiscoveryIdolEntity entity = parseEntity(json);
                            // This is reported before the null check, so a response that parses to
                            // null still reaches sendSuccess. Only a non-null entity saves the
                            // refresh time and rewrites the cache.
                            sendSuccess(entity);
                            if (entity != null) {
                                saveRefreshTime();
                                writeCache(json);
                            }
                        } catch (Throwable e) {
                            // Parse failures end here and are reported through sendError.
                            MLog.error(TAG, "qtr, exception is DiscoveryIdolCoreImp class getDiscoveryInfo method,e = " + e);
                            sendError();
                        }
                    }
                }, 0);
            }
        };

        final ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Transport failures report an error without saving a refresh time, so the next
                // call can send a request again at once.
                sendError();
            }
        };

        final String url = UriConfig.discoveryIdolUrl;
        // Only the common request parameters are sent with the query.
        final RequestParams params = RequestParamsUtils.createCommonParams();
        HttpManager.instance().submitStringQueryRequest(url, params, listener, errorListener);
    }

    /**
     * The success, error and no-refresh reports only write a log line in this class.
     */
    public void sendSuccess(Object obj) {
        MLog.info(TAG, "qtr, sendDiscoveryIdolSuccess");
    }

    public void sendError() {
        MLog.info(TAG, "qtr, sendDiscoveryIdolError");
    }

    public void sendNoRefresh() {
        MLog.info(TAG, "qtr, sendDiscoveryIdolNoRefresh");
    }
}
