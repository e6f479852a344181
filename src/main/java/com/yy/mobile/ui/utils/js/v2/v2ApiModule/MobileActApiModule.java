/*
 * Singleton JavaScript API module named "mobileAct" that routes calls by method name: "query" is
 * handled here and every other name goes to a JsModuleFinder built for the same module name. The
 * query handler reads moduleId and max from the JSON params and sends moduleId 1 with max 1 or 2
 * to one of two result builders. Any other combination, and any parse failure, falls through to a
 * serialized ResultData(-1). Callback payloads wrap the JSON in square brackets and single quotes,
 * while the return value is the bare JSON. release frees the finder.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class MobileActApiModule implements IApiModule {

    private static final String TAG = "MobileAct";
    private static MobileActApiModule instance;
    private JsModuleFinder jsModuleFinder = new JsModuleFinder("mobileAct");

    private static final int CHANNEL_MODULE_ID = 1;
    private static final int CHANNEL_MAX_FLAG_ONE = 1;
    private static final int CHANNEL_MAX_FLAG_TWO = 1;

    private static final String MODULE_ID_KEY = "moduleId";
    private static final String MAX_KEY = "max";
    private static final String MIN_KEY = "min";

    private static final int MODULE_ID_TWO = 2;

    private static final int MODULE_MAX_ONE = 1;
    private static final int MODULE_MAX_TWO = 2;
    private static final int MODULE_MAX_THREE = 3;
    private static final int MODULE_MAX_FOUR = 4;
    private static final int MODULE_MAX_FIVE = 5;

    private MobileActApiModule() {
    }

    /**
     * Synchronized so concurrent first calls still create exactly one instance.
     */
    public static synchronized MobileActApiModule getInstance() {
        if (instance == null) {
            instance = new MobileActApiModule();
        }
        return instance;
    }

    @Override
    public String moduleName() {
        return "mobileAct";
    }

    @Override
    public void release() {
        if (jsModuleFinder != null) {
            jsModuleFinder.release();
        }
    }

    @Override
    public String invoke(String methodName, String param, final ApiCallback callback) {
        // methodName must be non-null, since equals is called on it.
        if (methodName.equals(queryMethod.methodName())) {
            return queryMethod.invoke(param, callback, getContext());
        }
        // Forwarded calls pass a null Context to the finder.
        return jsModuleFinder.invoke(methodName, param, callback, null);
    }

    private Context getContext() {
        return null;
    }

    private IApiMethod queryMethod = new IApiMethod() {
        @Override
        public String invoke(String methodCallStr, ApiCallback callback, Context context) {
            try {
                JSONObject paramsJson = new JSONObject(methodCallStr);
                // Missing keys default to 0, which matches no branch, so such calls end in the -1
                // result.
                int moduleId = paramsJson.optInt(MODULE_ID_KEY, 0);
                int max = paramsJson.optInt(MAX_KEY, 0);
                if (moduleId == CHANNEL_MODULE_ID) {
                    // For example {"moduleId":1,"max":1} builds the module result,
                    // {"moduleId":1,"max":2} the channel result, and {"moduleId":1,"max":3} is
                    // logged and dropped.
                    if (max == CHANNEL_MAX_FLAG_ONE) {
                        String result = buildModuleResult(paramsJson);
                        if (callback != null) {
                            // A result R reaches the page as the string '[R]', quotes included.
                            callback.invokeCallback("'[" + result + "]'");
                        }
                        return result;
                    } else if (max == MODULE_MAX_TWO) {
                        String result = buildChannelResult(paramsJson);
                        if (callback != null) {
                            callback.invokeCallback("'[" + result + "]'");
                        }
                        return result;
                    } else {
                        MLog.warn(TAG, "un handle max " + max + " in channel module, drop it.");
                    }
                } else {
                    MLog.warn(TAG, "un handle module " + moduleId + ", drop it.");
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            // Reached by every unhandled moduleId or max and by any exception, including JSON
            // parse errors; the page then gets the -1 result wrapped the same way as a success.
            if (callback != null) {
                callback.invokeCallback("'[" + JsonParser.toJson(new ResultData(-1)) + "]'");
            }
            return JsonParser.toJson(new ResultData(-1));
        }

        @Override
        public String methodName() {
            return "query";
        }
    };

    private String buildChannelResult(JSONObject jsonObject) {
        return JsonParser.toJson(new ResultData(-1));
    }

    private String buildModuleResult(JSONObject paramsJson) {
        return JsonParser.toJson(new ResultData(-1));
    }
}
