/*
 * Shows a layout, replaces the text of one view and creates a tab-channel network service. It also
 * holds helpers that build a sample feed request map, log a throwable and write a status date to
 * preferences. It supplies its own LifecycleRegistry as its LifecycleOwner lifecycle.
 */
package com.heytap.yoli;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.api.TabChannelApi;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity implements LifecycleOwner {
    /**
     * The object getLifecycle returns to observers of this activity.
     */
    private LifecycleRegistry registry = new LifecycleRegistry(this);
    private TabChannelApi channelService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        channelService = YoliDomains.MAIN().service(TabChannelApi.class);
        initView();

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        TextView tv = findViewById(R.id.text);
        tv.setText("change");
    }

    public void onBtn(View view) {
        testNetNew();
    }

    /**
     * Builds a new HashMap of feed request parameters. __t is the current time in milliseconds as
     * a string, and channel and fromId come from the arguments. Every other entry is a fixed
     * string, such as count "10" and offset "0". A null argument is stored as a null value, which
     * HashMap accepts.
     */
    public static Map<String, String> mockRequestMap(String channel, String dirstibuteFrom) {
        Map<String, String> params = new HashMap<>();
        params.put("__t", String.valueOf(System.currentTimeMillis()));
        params.put("version", "8");
        params.put("channel",channel);
        params.put("count", "10");
        params.put("enterId", "1");
        params.put("offset", "0");
        params.put("page", "0");
        params.put("preAdNumber", "0");
        params.put("refresh", "1");
        params.put("sign", "");
        params.put("session", "eyJ0b3V0aWFvIjoiYV90PTExMTU0MTUwMDY4OTM5NjY5Mjk5MDA2Iiwib3BwbyI6Im9mcz1lZWU5ZDhjN2ViNTI0Y2YyOTk0NDBhYzkyMmYwNDQzOSIsInMiOiJ0b3V0aWFvIiwiaW5mbyI6eyJydCI6IjE1MzM3MjQ2NTAiLCJmdCI6IjE1MzM3MjM2NjUiLCJ1biI6Ik9QR18zYjUyMjIzM2I4ZTQ1MmJhNGUwNDU1ZDM5ZGM1ODNmMCJ9fQ");
        params.put("feedssession", "YOUR_FEEDS_SESSION");
        params.put("fromId", dirstibuteFrom);
        params.put("refreshTimes", "0");
        params.put("type", "rec");
        params.put("timeline", "1533723756");
        params.put("toptime", "1533636920");
        params.put("subRefreshTimes", "0");
        return params;
    }

    private void testNetNew() {
    }

    private static void log(Throwable e) {
        // A null throwable is ignored; otherwise its message is logged at info level.
        if (e != null) {
            CommonLog.i("MainActivity", e.getMessage());
        }
    }

    private void testDB() {
    }

    /**
     * Writes a fixed date through AppPrefs and reads it back, discarding the value that was read.
     */
    private void testSp() {
        String test = "2018-01-01";
        AppPrefs.putStatusDate(test);
        AppPrefs.getStatusDate();
    }
}
