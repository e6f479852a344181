/*
 * Builds one JSON object for a given report type through chained calls and hands its text to the
 * YY2MIStatisticReporter obtained from RepluginBridge. create() fixes the type, and the put
 * methods add string entries and return the builder. report() sends the JSON as it stands at that
 * moment.
 */
package com.garvato.core.statistic;

import android.text.TextUtils;

import com.yy.mobile.miapi.YY2MIStatisticReporter;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将键值对拼成 JSON，通过 YY2MIStatisticReporter 上报。
 */
public class Yy2MiReportBuilder {
    private static final String TAG = "YY2MIStatisticReporterProxy";

    private int reportType;

    private JSONObject json = new JSONObject();

    private Yy2MiReportBuilder(int reportType) {
        this.reportType = reportType;
    }

    public static Yy2MiReportBuilder create(int reportType) {
        return new Yy2MiReportBuilder(reportType);
    }

    public Yy2MiReportBuilder put(String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so an entry with either an empty key or an
        // empty value is skipped rather than stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        try {
            // JSONObject.put replaces any earlier value stored under the same key.
            json.put(key, value);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return this;
    }

    /**
     * 注意：
     * (long first + "_" + long second)
     *
     * @param key
     * @param first     long 传入值可为0
     * @param second    long 传入值可为0
     */
    public Yy2MiReportBuilder putLongPair(String key, long first, long second) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        try {
            // Example: (0, 0) or (-3, 0) stores "", while (0, 5) stores "0_5".
            if (first <= 0L && second <= 0L) {
                json.put(key, "");
            } else {
                json.put(key, first + "_" + second);
            }
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }

        return this;
    }

    /**
     * 注意：
     * (String first + "_" + String second)
     *
     * @param key
     * @param first     String 可为空或null
     * @param second    String 可为空或null
     */
    public Yy2MiReportBuilder putStringPair(String key, String first, String second) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        try {
            if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
                json.put(key, "");
            } else {
                // Only one side needs content, and a null side is concatenated as the text null,
                // so ("a", null) stores "a_null".
                json.put(key, first + "_" + second);
            }
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return this;
    }

    public void report() {
        YY2MIStatisticReporter yy2MIStatisticReporter = RepluginBridge.INSTANCE.getApi(YY2MIStatisticReporter.class);
        // With no reporter available, the report is dropped silently.
        if (yy2MIStatisticReporter != null) {
            yy2MIStatisticReporter.record(reportType, json.toString());
        }
    }

}
