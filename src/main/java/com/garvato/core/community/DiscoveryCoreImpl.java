/*
 * Fetches discovery-page data over HTTP and republishes the results as plugin bus events.
 * getDiscoveryInfo flattens a JSON array of module groups into one Modules list with separator
 * rows and posts a ModulesListEvent. getDiscoveryRedDotInfo posts a CodeDataEvent carrying an
 * integer. reqDiscoveryConf parses switch configuration into DiscoveryItemInfo items and passes
 * them to a callback. Each failure path, whether an HTTP error, a non-zero code, missing data or a
 * parse exception, ends in the matching error callback.
 */
package com.garvato.core.community;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.NoExpiryInterceptor;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.CodeDataEvent;
import com.yy.mobile.plugin.main.events.ModulesListEvent;
import com.yy.mobile.plugin.main.events.ShowRedEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.community.entity.DiscoveryItemInfo;
import com.garvato.core.community.entity.Modules;
import com.garvato.core.plugincenter.CommunityItemInfo;
import com.garvato.core.UriProvider;
import com.garvato.core.utils.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependentArray = {DiscoveryService.class, PluginItemService.class})
public class DiscoveryCoreImpl extends AbstractBaseCore implements DiscoveryService, PluginItemService {
    private static final String TAG = "DiscoveryCoreImpl";

    // Holds whichever instance was constructed last; get() reads it.
    private static DiscoveryCoreImpl instance;

    // If no instance exists yet, this asks CoreManagerBase for the DiscoveryService core, whose
    // construction sets instance as a side effect. It still returns null if that lookup does not
    // construct this class.
    public static DiscoveryCoreImpl get() {
        if (instance == null) {
            CoreManagerBase.getCore(DiscoveryService.class);
        }
        return instance;
    }

    public DiscoveryCoreImpl(){
        instance = this;
    }

    @Override
    public void getDiscoveryInfo(final boolean refresh) {

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                // Parsing is scheduled on TaskScheduler with zero delay instead of running in the
                // response callback itself.
                com.yy.mobile.util.async.TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MLog.info(TAG, "martin, sendDiscoveryInfoSuccess onResponse");
                        try {
                            // If a required module field (id, actionUrl, name, subTitle, redStar,
                            // redNew) is missing or has the wrong type, an exception is thrown and
                            // caught below. In that case the exception is logged and an error event is
                            // posted.
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            int code = jsonObject.getAsJsonPrimitive(CODE).getAsInt();
                            // A server code of 0 means success. Any other value posts an error
                            // event that carries the same refresh flag.
                            if (code != RESULT_SUCCESS) {
                                sendDiscoveryInfoError(refresh);
                                return;
                            }
                            JsonArray data = jsonObject.getAsJsonArray(DATA);
                            // A missing or empty array is reported as an error, not as an empty
                            // success list.
                            if (data == null || data.size() == 0) {
                                sendDiscoveryInfoError(refresh);
                                return;
                            }
                            List<com.garvato.core.community.entity.Modules> modules = new ArrayList<>();
                            JsonArray datas = data.getAsJsonArray();
                            for (int i = 0; i < datas.size(); i++) {
                                JsonArray gridData = datas.get(i).getAsJsonArray();
                                for (int j = 0; j < gridData.size(); j++) {
                                    JsonObject module = gridData.get(j).getAsJsonObject();
                                    com.garvato.core.community.entity.Modules modules1 = new com.garvato.core.community.entity.Modules();
                                    modules1.setId(module.get("id").getAsInt());
                                    modules1.setActionUrl(module.get("actionUrl").getAsString());
                                    // thumb is optional; when it is absent the setter is not
                                    // called.
                                    if (module.has("thumb")) {
                                        modules1.setThumb(module.get("thumb").getAsString());
                                    }
                                    modules1.setName(module.get("name").getAsString());
                                    modules1.setSubTitle(module.get("subTitle").getAsString());
                                    modules1.setRedStar(module.get("redStar").getAsInt());
                                    modules1.setRedNew(module.get("redNew").getAsInt());
                                    // Type 1 marks a content row; the separator rows added below
                                    // use type 0.
                                    modules1.setType(1);
                                    // the last item of a group gets its own line type
                                    if (j == gridData.size() - 1) {
                                        modules1.setLineType(17);
                                    } else {
                                        modules1.setLineType(16);
                                    }
                                    modules.add(modules1);
                                }
                                // A separator row goes between groups only, never after the last
                                // group.
                                if (i != datas.size() - 1) {
                                    com.garvato.core.community.entity.Modules modules2 = new com.garvato.core.community.entity.Modules();
                                    modules2.setType(0);
                                    modules.add(modules2);
                                }
                            }
                            sendDiscoveryInfoSuccess(refresh, modules);
                        } catch (Throwable e) {
                            MLog.error(TAG, "martin, exception is NewDiscoveryCoreImpl class getDiscoveryInfo method,e = " + e);
                            sendDiscoveryInfoError(refresh);
                        }

                    }
                }, 0);
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "martin, onErrorResponse error = %s", error.toString());
                sendDiscoveryInfoError(refresh);
            }
        };

        String url = UriProvider.DiscoverV2InfoUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, true);
    }

    @Override
    public void sendDiscoveryInfoSuccess(boolean refresh, List<com.garvato.core.community.entity.Modules> entities) {
        MLog.info(TAG, "martin, sendDiscoveryInfoSuccess " + entities);
        // A null list posts nothing. The response handler above always passes a non-null list.
        if (entities != null) {
            PluginBus.INSTANCE.get().post(new ModulesListEvent(RESULT_SUCCESS, entities, refresh));
        }
    }

    @Override
    public void sendDiscoveryInfoError(boolean refresh) {
        MLog.info(TAG, "martin, sendDiscoveryInfoError");
        // Error events carry RESULT_ERROR with a null list.
        PluginBus.INSTANCE.get().post(new ModulesListEvent(RESULT_ERROR, null, refresh));
    }

    /**
     * 获取发现页红点的通知
     */
    @Override
    public void getDiscoveryRedDotInfo() {

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                MLog.info(TAG, "getDiscoveryRedDotInfo response=" + response);
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            int code = jsonObject.getAsJsonPrimitive(CODE).getAsInt();
                            if (code != RESULT_SUCCESS) {
                                sendDiscoveryRedDotInfoError();
                                return;
                            }
                            // data must be a JSON number. A missing or non-numeric value throws
                            // and becomes an error post through the catch below.
                            int data = jsonObject.getAsJsonPrimitive(DATA).getAsInt();
                            sendDiscoveryRedDotInfoSuccess(data);
                        } catch (Throwable e) {
                            MLog.error(TAG, "martin, exception is NewDiscoveryCoreImpl class getDiscoveryRedDotInfo method,e = " + e);
                            sendDiscoveryRedDotInfoError();
                        }
                    }
                }, 0);

            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                sendDiscoveryRedDotInfoError();
            }
        };

        String url = UriProvider.DiscoverRedStarUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, true);
    }

    @Override
    public void sendDiscoveryRedDotInfoSuccess(int data) {
        MLog.info(TAG, "martin, sendDiscoveryRedDotInfoSuccess");
        PluginBus.INSTANCE.get().post(new CodeDataEvent(RESULT_SUCCESS, data));
    }

    @Override
    public void sendDiscoveryRedDotInfoError() {
        MLog.info(TAG, "martin, sendDiscoveryRedDotInfoError");
        // An error event carries 0 as its data value.
        PluginBus.INSTANCE.get().post(new CodeDataEvent(RESULT_ERROR, 0));
    }

    // Keys and codes shared by the response parsers. RESULT_SUCCESS is the server's success code.
    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String GAME_CENTER_DATA_KEY = "game_center_data";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -1;


    @Override
    public void reqDiscoveryConf() {

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String s) {
                // Unlike the other two requests, this one parses directly in the response callback
                // using org.json. optInt returns 0 for a missing code, and 0 counts as success.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt(CODE);
                    if (code != 0) {
                        sendDiscoveryGameCenterInfoError();
                        return;
                    }

                    JSONArray array = jsonObject.optJSONArray(DATA);
                    // optJSONArray returns null when data is absent or is not an array.
                    if (array == null) {
                        sendDiscoveryGameCenterInfoError();
                        return;
                    }

                    // The array is re-serialized to a string so that the utility parser can map
                    // each element to DiscoveryItemInfo.
                    List list = com.yy.mobile.util.json.JsonParser.parseJsonList(array.toString(), DiscoveryItemInfo.class);
                    sendDiscoveryGameCenterInfoSuccess(list);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    sendDiscoveryGameCenterInfoError();
                }
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError requestError) {
                sendDiscoveryGameCenterInfoError();
            }
        };

        String url = UriProvider.SwitchInfoUrl;
        RequestParams param = CommonParamUtil.fillCommonParam();
        param.put("typeKey", "discovery");
        param.setCacheController(new NoExpiryInterceptor());
        HttpManager.instance().submitStringQueryRequest(url, param, responseListener, errorListener);
    }

    public void sendDiscoveryGameCenterInfoSuccess(Object list) {
    }

    public void sendDiscoveryGameCenterInfoError() {
    }

    @Override
    public void clearAllDiscoveryRedDot() {
        // Posts a hide signal locally; no server request is made.
        PluginBus.INSTANCE.get().post(new ShowRedEvent(false));
    }

    @Override
    public void addPluginItem(CommunityItemInfo info) {
        // Posts the item on the default EventBus, not on the plugin bus that the other posts in
        // this class use.
        EventBus.getDefault().post(info);
    }
}
