/*
 * Keeps a process-wide map from plugin template ids and sid&ssid channel keys to plugin config
 * entries, seeded with built-in defaults and replaceable by server JSON. initConfig fetches the
 * config over HTTP. A code-0 reply has its data object saved to a private file and parsed. A
 * nonzero code or a network error parses the saved file instead, falling back to the preference
 * value captured at construction. Lookups go through getPlugin, and both getPlugin and a return to
 * the foreground after at least one trip to the background call requestConfig.
 */
package com.garvato.core.pluginsconfig;

import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.NoExpiryInterceptor;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.pluginmanager.PluginConfigInfo;
import com.yy.mobile.ylink.pluginmanager.PluginConfigInfo.BasePluginConfigInfo;
import com.yy.mobile.ylink.pluginmanager.PluginConfigInfo.ChannelPluginConfigInfo;
import com.yy.mobile.ylink.pluginmanager.PluginConfigInfo.PluginMapConfigInfo;
import com.garvato.core.ServerUrls;
import com.garvato.core.utils.CommonParamUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginConfigManager implements EventCompat {
    private static final String TAG = "PluginConfigManager";
    private static final String CODE= "code";
    private static final String DATA = "data";
    private static final int defaultPluginType = 0;
    /**
     * Returned by getChannelRange when no range config was parsed or its begin is 0.
     */
    private static final long DEFAULT_CHANNEL_RANGE = 3000000000L;
    private static final String PREF_KEY_PLUGIN_CONFIG = "plugin_config";
    private static PluginConfigManager instance;
    /**
     * Set only by a code-0 response and never reset to false; it is read only for logging.
     */
    private boolean requestSuccess = false;  //请求配置信息是否成功

    /**
     * In minutes; the server's expireTime replaces it. checkTimeExpireTime compares it with the
     * minutes since lastRequestMinutes.
     */
    private long expireTime = 60;
    /**
     * Minutes of uptime at the last non-empty response, 0 until then; with the default 60 the
     * expiry check reports expired once the device has been up more than 60 minutes.
     */
    private long lastRequestMinutes = 0;

    /**
     * Null when the last parsed config had no channelRange or it failed to parse.
     */
    private PluginConfigInfo.PluginChannelRangeConfigInfo channelRangeConfig;
    /**
     * In-memory copy of the preference value, the last fallback in getPluginConfigFromFile once
     * the preference itself has been blanked.
     */
    private String cachedConfig;

    private PluginConfigManager() {
        // Binding here makes the singleton receive lifecycle events from its creation on.
        onEventBind();

        // Built-in defaults keyed by template id; several keys share the entertainment entry with
        // id 16777217, e.g. key 33554494 resolves to id 16777217. A non-empty server plugins list
        // replaces all of them.
        pluginMap.put("1", new PluginMapConfigInfo("16777217", "entertainment"));
        pluginMap.put("0", new PluginMapConfigInfo("0", "general"));
        pluginMap.put("16777217", new PluginMapConfigInfo("16777217", "entertainment"));//娱乐
        pluginMap.put("33554490", new PluginMapConfigInfo("33554490", "entertainment"));
        pluginMap.put("33554494", new PluginMapConfigInfo("16777217", "entertainment"));
        pluginMap.put("33554493", new PluginMapConfigInfo("16777217", "entertainment"));
        pluginMap.put("268435460", new PluginMapConfigInfo("268435460", "social"));
        pluginMap.put("268435465", new PluginMapConfigInfo("268435465", "pk"));//PK
        pluginMap.put("33554514", new PluginMapConfigInfo("33554514", "onepiece"));
        pluginMap.put("33554519", new PluginMapConfigInfo("33554519", "voiceroom"));
        pluginMap.put("33554520", new PluginMapConfigInfo("33554520", "voiceroom"));
        pluginMap.put("33554521", new PluginMapConfigInfo("33554521", "game"));
        pluginMap.put("33554524", new PluginMapConfigInfo("33554524", "multiple"));
        pluginMap.put("33554516", new PluginMapConfigInfo("33554516", "social"));

        // The stored value is copied into memory, then the preference is overwritten with an empty
        // string, so only this process can use it; later processes read an empty value.
        cachedConfig = CommonPref.getInstance().getString(PREF_KEY_PLUGIN_CONFIG, null);
        if (!StringUtils.isEmpty(cachedConfig)) {
            //have cached config
            CommonPref.getInstance().putString(PREF_KEY_PLUGIN_CONFIG, "");
        }
    }
    /**
     * Filled by the constructor even though it is declared later, because Java runs all field
     * initializers before the constructor body.
     */
    private Map<String, PluginConfigInfo.BasePluginConfigInfo> pluginMap = new HashMap<>();
    private EventBinder eventBinder;

    /**
     * Stays true until the first background event, so the first foreground event after startup
     * does not trigger requestConfig.
     */
    private boolean isFirst = true;

    @BusEvent(sync = true)
    public void onBack2foreground(AppToForegroundEvent event) {
        if (!isFirst) {
            requestConfig();
        }
    }

    @BusEvent(sync = true)
    public void onFore2background(AppToBackgroundEvent event) {
        isFirst = false;
    }

    /**
     * Lazily creates the single instance under the class lock; creating it binds events and
     * consumes the cached preference.
     */
    public static PluginConfigManager getInstance() {
        if (instance == null) {
            synchronized (PluginConfigManager.class) {
                if (instance == null) {
                    instance = new PluginConfigManager();
                }
            }
        }
        return instance;
    }

    public void requestConfig(){
    }

    /**
     * Submits the config request with common parameters and a no-expiry cache interceptor. A
     * successful response is parsed on a background task, while the error path reparses the saved
     * file directly inside the error callback.
     */
    private void initConfig() {

        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String  response) {
                // Empty responses are ignored without updating lastRequestMinutes or falling back
                // to the file.
                if(StringUtils2.empty(response)){
                    MLog.info(TAG, "[pluginsconfig].[onResponse].[response is empty]");
                    return;
                }
                // Recorded before parsing, so a reply with a nonzero code or malformed JSON still
                // counts as a fresh request for the expiry check.
                lastRequestMinutes = getMinutesTime();
                MLog.info(TAG, "[pluginsconfig].[initConfig].response=" + response.length());
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            JsonParser parser = new JsonParser();

                            // Any parse error here, including a missing code field, lands in the
                            // catch below and leaves the map unchanged.
                            JsonObject json = parser.parse(response.trim()).getAsJsonObject();

                            int code = json.getAsJsonPrimitive(CODE).getAsInt();
                            if (code == 0) {
                                requestSuccess = true;
                                // A code-0 reply without data marks success but changes nothing.
                                if (json.has(DATA)) {
                                    JsonObject dataObj = json.getAsJsonObject(DATA);
                                    // Written before parsing, so the file holds the latest server
                                    // data even if parsing it fails.
                                    writePluginConfigToFile(dataObj.toString());
                                    parsePluginConfig(dataObj);
                                }
                            } else {
                                MLog.error(TAG, "[pluginsconfig].[initConfig].[onResponse].[request plugin config error] code = "+code);
                                JsonParser parser1 = new JsonParser();
                                // An empty fallback string does not parse to an object; that
                                // exception is caught below and the map stays as it was.
                                JsonObject jsonObj = parser1.parse(getPluginConfigFromFile()).getAsJsonObject();
                                parsePluginConfig(jsonObj);
                            }
                        }catch (Throwable e){
                            MLog.error(TAG, "[pluginsconfig].[initConfig].[onResponse].[CommonPref config error]", e);
                        }
                    }

                });
            }

        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "[pluginsconfig].[onErrorResponse].[Request plugin config error]");
                try{
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObj = parser.parse(getPluginConfigFromFile()).getAsJsonObject();
                    parsePluginConfig(jsonObj);
                }catch (Throwable e){
                    MLog.error(TAG, "[pluginsconfig].[initConfig].[onResponse].[CommonPref config error]", e);
                }
            }
        };

        RequestParams mParam = CommonParamUtil.fillCommonParam();
        mParam.setCacheController(new NoExpiryInterceptor());
        MLog.info(TAG, "[initConfig] urlWithQueryString = " + HttpManager.getUrlWithQueryString(ServerUrls.pluginsUrl,mParam));
        HttpManager.instance().submitStringQueryRequest(ServerUrls.pluginsUrl, mParam, listener, errorListener , false);
    }

    private void writePluginConfigToFile(String dataStr) {
        // Null becomes an empty string, so an empty file is written instead of failing on
        // getBytes.
        if(null == dataStr){
            dataStr = "";
        }
       // Encodes with the platform default charset, the same one new String uses when reading the
       // file back.
       FileUtils2.writeBytes(BasicConfig.getInstance().getAppContext().getFilesDir().getPath(), "Mypluginconfig.txt", dataStr.getBytes());
    }

    private String getPluginConfigFromFile(){
        String pluginConfig = "";
        // When readBytes yields null, cachedConfig is used, and an empty string when that is null
        // too.
        byte[] config = FileUtils2.readBytes(new File(BasicConfig.getInstance().getAppContext().getFilesDir().getPath(),"Mypluginconfig.txt"));
        if (config != null) {
            pluginConfig = new String(config);
        }else{
            if(cachedConfig!=null){
                pluginConfig = cachedConfig;
            }
        }
        return pluginConfig;
    }

    /**
     * Each section is optional. plugins replaces the whole map only when non-empty. channelPlugins
     * are then added under sid&ssid keys, e.g. sid 100 and ssid 200 give key "100&200". expireTime
     * and channelRange failures are caught on their own, so the map still updates; a failure
     * reading plugins or channelPlugins aborts before the map changes.
     */
    private void parsePluginConfig(JsonObject dataObj){
        try{

            List<PluginMapConfigInfo> plugins = null;
            if (dataObj.has("plugins")) {
                JsonArray carray = dataObj.getAsJsonArray("plugins");
                plugins = com.yy.mobile.util.json.JsonParser.parseJsonList(carray, PluginMapConfigInfo.class);
            }

            List<PluginConfigInfo.ChannelPluginConfigInfo> channelPlugins = null;
            if (dataObj.has("channelPlugins")) {
                JsonArray carray2 = dataObj.getAsJsonArray("channelPlugins");
                channelPlugins = com.yy.mobile.util.json.JsonParser.parseJsonList(carray2, PluginConfigInfo.ChannelPluginConfigInfo.class);
            }

            try{
                if (dataObj.has("expireTime")) {
                    expireTime =dataObj.getAsJsonPrimitive("expireTime").getAsLong();
                }
            }catch (Throwable e){
                MLog.error(TAG, "[pluginsconfig] expireTime throwable " + e);
            }


            try{
                if (dataObj.has("channelRange")) {
                    JsonObject channelRangeConfigObj = dataObj.getAsJsonObject("channelRange");
                    channelRangeConfig = com.yy.mobile.util.json.JsonParser.parseJsonObject(channelRangeConfigObj, PluginConfigInfo.PluginChannelRangeConfigInfo.class);
                } else {
                    channelRangeConfig = null;
                }
            }catch (Throwable e){
                channelRangeConfig = null;
                MLog.error(TAG, "[pluginsconfig] pluginChannelRangeConfigInfo throwable ", e);
            }

            // Absent or empty plugins keep the current entries, including the built-in defaults.
            if (!StringUtils2.empty(plugins)) {
                pluginMap.clear();
                for (PluginMapConfigInfo temp : plugins) {
                    // Keyed by tpl; a later entry with the same tpl overwrites an earlier one.
                    pluginMap.put(temp.tpl, temp);
                }
            }

            if (!StringUtils2.empty(channelPlugins)) {
                for (ChannelPluginConfigInfo cpcit : channelPlugins) {
                    // When plugins was empty the map is not cleared, so channel entries from
                    // earlier parses stay unless the same key comes again.
                    pluginMap.put(String.valueOf(cpcit.sid + "&" + cpcit.ssid), cpcit);
                }
            }

            MLog.info(TAG, "[pluginsconfig].[parsePluginConfig].[size]=" + pluginMap.size());
        }catch (Throwable e){
            MLog.error(TAG, "[pluginsconfig].[parsePluginConfig].error " + e);
        }
    }

    /**
     * Exact-key lookup that returns null for unknown keys.
     */
    private BasePluginConfigInfo getPlugin(String pcPlugin) {
        if (pluginMap.containsKey(pcPlugin)) {
            return pluginMap.get(pcPlugin);
        } else {
            return null;
        }
    }

    /**
     * The lookup uses pcPlugin alone; sid and ssid appear only in the log line.
     */
    public BasePluginConfigInfo getPlugin(String pcPlugin, long sid, long ssid) {
        MLog.info(TAG,"[pluginsconfig].[getPlugin] pcPlugin="+pcPlugin+",sid="+sid+",ssid="+ssid);
        BasePluginConfigInfo plugin = null;
        plugin = getPlugin(pcPlugin);
        if(plugin == null){
            MLog.info(TAG,"[pluginsconfig].[getPlugin] isRequestSuccess 1111111111="+requestSuccess+",msize="+pluginMap.size());
        }
        // Called on every lookup, whether or not a plugin was found.
        requestConfig();
        return plugin;
    }
    /**
     * True when more than expireTime minutes have passed, e.g. last response at minute 100 and
     * default 60: minute 161 gives 61 > 60, expired; minute 160 is not.
     */
    private boolean checkTimeExpireTime(){
        return (getMinutesTime()- lastRequestMinutes) > expireTime;
    }
    /**
     * Minutes since boot from elapsedRealtime, which keeps counting in deep sleep and ignores
     * wall-clock changes.
     */
    private long getMinutesTime(){
      return SystemClock.elapsedRealtime()/(1000 * 60);
    }

    public long getChannelRange(){
        // A begin of 0 counts as unset, e.g. a channelRange with begin 0 still yields 3000000000.
        return channelRangeConfig == null || channelRangeConfig.begin == 0 ? DEFAULT_CHANNEL_RANGE : channelRangeConfig.begin;
    }

    @Override
    public void onEventBind() {
        // Binder is created once; bindEvent itself ignores repeat binds.
        if(eventBinder==null){
            eventBinder = new PluginConfigManager$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }
    @Override
    public void onEventUnBind() {
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
}
