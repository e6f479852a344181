/*
 * Holds process-wide switches that control whether channel chat text and the chat ticket are
 * enabled, filled in from a server config response. A lazily created singleton exposes both flags
 * as public fields, which other code reads directly. Two request methods post the same query with
 * typeKey "channelchat" and apply the same parsing. reqChannelChatConfig skips the call if the
 * last response arrived within two minutes. reqNoCacheChannelChatConfig always sends and bypasses
 * the HTTP cache. Both update the shared lastConfigRequestTime, so a forced refresh also delays
 * the next throttled one.
 */
package com.garvato.core.channel;

import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.CacheController;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.Interceptor2;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.utils.CommonParamUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文字/图片权限总开关配置
 */
public class ChannelChatConfig {
    private final static String TAG = "ChannelChatConfig";

    private final static String DATA = "data";	//json数组
    private final static String CODE = "code";

    /**
     * Created on first getInstance call; the double null check keeps the lock out of the common
     * path once the instance exists.
     */
    private static ChannelChatConfig instance;

    private ChannelChatConfig(){

    }

    public static ChannelChatConfig getInstance() {
        if(instance==null){
            synchronized (ChannelChatConfig.class){
                if(instance==null){
                    instance = new ChannelChatConfig();
                }
            }
        }
        return instance;
    }

    // 是否能发布文字消息
    public boolean channelChatTextEnabled = false;

    // channelchatticket 开关是否打开
    public boolean channelChatTicketEnabled = false;

    /**
     * Epoch millis of the last response received by either request method; 0 means none yet, so
     * the first throttled call always goes through.
     */
    public long lastConfigRequestTime = 0;

    public void reqChannelChatConfig(String url) {
        // Example: last response at 1,000,000 ms and now 1,090,000 ms gives an interval of 90,000,
        // which is not above 120,000 (two minutes), so the method logs and returns without
        // sending.
        final long interval = System.currentTimeMillis() - lastConfigRequestTime;
        if(interval > 1000 * 60 * 2) {
        } else {
            MLog.info(TAG, "reqChannelChatConfig is return");
            return;
        }

        ResponseListener responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    MLog.info(TAG, "reqChannelChatConfig response = " + data);

                    // Stamped on any response before parsing, so a non-zero code or malformed JSON
                    // still restarts the two-minute window; network errors go to the error
                    // listener and leave it unchanged.
                    lastConfigRequestTime = System.currentTimeMillis();

                    JSONObject rsp = new JSONObject(data);

                    // optInt yields 0 when "code" is absent or not a number, so a response without
                    // a code is treated as success.
                    int code = rsp.optInt(CODE);
                    if (code != 0) {
                        return;
                    }

                    // A missing or non-array "data" leaves both flags as they were.
                    JSONArray array = rsp.optJSONArray(DATA);
                    if (array != null) {

                        for(int i=0; i<array.length(); i++) {
                            JSONObject ite = array.optJSONObject(i);
                            if (ite != null) {

                                // optString returns an empty string for a missing key, so equals
                                // never sees null; items whose itemKey is neither known key are
                                // ignored.
                                if(ite.optString("itemKey").equals("channelchattext")){
                                    String switchStatus = ite.optString("switchs");
                                    // Only the exact string "1" enables the flag; any other value,
                                    // including a missing "switchs", disables it.
                                    if(switchStatus.equals("1")) {
                                        channelChatTextEnabled = true;
                                    }
                                    else {
                                        channelChatTextEnabled = false;
                                    }
                                }

                                if(ite.optString("itemKey").equals("channelchatticket")){
                                    String switchStatus = ite.optString("switchs");
                                    if(switchStatus.equals("1")) {
                                        channelChatTicketEnabled = true;
                                    }
                                    else {
                                        channelChatTicketEnabled = false;
                                    }
                                }
                            }
                        }

                    }
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.warn(TAG, "requst reqChannelChatConfig data error.");
            }
        };

        // Starts from the shared common parameters and adds the switch type the server filters on.
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put("typeKey","channelchat"); // 表示开关类型
        params.setCacheController(new CacheController());
        MLog.info(TAG, "reqChannelChatConfig url = "+url);
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, false);
    }


    /**
     * Forced refresh: there is no interval check here, and the response still updates
     * lastConfigRequestTime.
     */
    public void reqNoCacheChannelChatConfig(String url) {
        ResponseListener responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    MLog.info(TAG, "reqNoCacheChannelChatConfig response = " + data);

                    lastConfigRequestTime = System.currentTimeMillis();

                    JSONObject rsp = new JSONObject(data);

                    int code = rsp.optInt(CODE);
                    if (code != 0) {
                        return;
                    }

                    JSONArray array = rsp.optJSONArray(DATA);
                    if (array != null) {

                        for(int i=0; i<array.length(); i++) {
                            JSONObject ite = array.optJSONObject(i);
                            if (ite != null) {

                                if(ite.optString("itemKey").equals("channelchattext")){
                                    String switchStatus = ite.optString("switchs");
                                    if(switchStatus.equals("1")) {
                                        channelChatTextEnabled = true;
                                    }
                                    else {
                                        channelChatTextEnabled = false;
                                    }
                                }

                                if(ite.optString("itemKey").equals("channelchatticket")){
                                    String switchStatus = ite.optString("switchs");
                                    if(switchStatus.equals("1")) {
                                        channelChatTicketEnabled = true;
                                    }
                                    else {
                                        channelChatTicketEnabled = false;
                                    }
                                }
                            }
                        }

                    }
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.warn(TAG, "requst reqNoCacheChannelChatConfig data error.");
            }
        };

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put("typeKey","channelchat"); // 表示开关类型
        // 不使用缓存
        params.setCacheController(new Interceptor2() {
            @Override
            public Cache2.CacheEntry onIntercept(Request2 request2, Cache2.CacheEntry cacheEntry) {
                // Returns null in place of whatever cache entry it is given, so no stored entry is
                // supplied for this request.
                return null;
            }
        });
        MLog.info(TAG, "reqNoCacheChannelChatConfig url = "+url);
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, false);
    }



}
