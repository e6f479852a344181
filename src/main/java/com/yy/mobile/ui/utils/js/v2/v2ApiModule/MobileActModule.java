/*
 * A single shared "mobileAct" module. Its invoke handles "query" itself and hands every other
 * method name to a JsModuleFinder built with the same module name. queryMethod reads moduleId and
 * max from the JSON param. Only moduleId 1 with max 1 or 2 reaches a helper. Every other path ends
 * in a ResultData(-1) reply. The callback receives results wrapped as '[...]', while the return
 * value is the bare JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 麦序操作相关
 *
 */
public class MobileActModule implements IApiModule {
    private static final String TAG = "MobileAct";
    private static final String MODULE_ID_KEY = "moduleId";
    private static final String MAX_KEY = "max";
    private static final String MIN_KEY = "min";

    //模块
    private static final int CODE_ONE = 1;
    /**
     * These aliases equal CODE_ONE or CODE_TWO, so case CODE_ONE_C matches max 1 and case
     * CODE_TWO_B matches max 2.
     */
    private static final int CODE_ONE_B = CODE_ONE;
    private static final int CODE_ONE_C = CODE_ONE;

    private static final int CODE_TWO = 2;
    private static final int CODE_ONE_D = CODE_ONE;
    private static final int CODE_TWO_B = CODE_TWO;
    private static final int CODE_THREE = 3;
    private static final int CODE_FOUR = 4;
    private static final int CODE_FIVE = 5;

    private static MobileActModule instance = null;

    private JsModuleFinder jsModuleFinder;

    private MobileActModule() {
        // The finder is built once per instance and handles every method name except "query".
        jsModuleFinder = new JsModuleFinder(moduleName());
    }

    /**
     * Synchronized lazy creation means concurrent first calls still share one instance.
     */
    public synchronized static MobileActModule sharedInstance() {
        if (null == instance) {
            instance = new MobileActModule();
        }

        return instance;
    }

    /**
     * 麦序查询
     */
    private IApiModule.IApiMethod queryMethod = new IApiModule.IApiMethod() {

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            try {
                JSONObject paramObj = new JSONObject(param);
                // A missing moduleId or max reads as 0 and falls into the default branches. For
                // example, {"moduleId":1,"max":2} routes to the template query.
                int moduleId = paramObj.optInt(MODULE_ID_KEY, 0);
                int max = paramObj.optInt(MAX_KEY, 0);
                switch (moduleId) {
                    case CODE_ONE: { // channel
                        switch (max) {
                            case CODE_ONE_C: { // 上麦队列
                                // The callback gets the helper's JSON inside quote-and-bracket
                                // wrapping, e.g. '[{...}]', while the caller gets the bare JSON.
                                String result = "'[" + micQueueQuery(paramObj) + "]'";
                                if (callback != null) callback.invokeCallback(result);
                                return micQueueQuery(paramObj);
                            }
                            case CODE_TWO_B: { // 麦序模板查询
                                String templateResult = actTemplateQuery(paramObj);
                                String result = "'[" + templateResult + "]'";
                                if (callback != null) callback.invokeCallback(result);
                                return templateResult;
                            }
                            default:
                                MLog.warn(TAG, "un handle max ".concat(String.valueOf(max))
                                        .concat( " in channel module, drop it."));
                                break;
                        }
                        // Breaking out of the switch, an unhandled max or module, and any
                        // exception all fall through to the ResultData(-1) reply below.
                        break;
                    }
                    default:
                        MLog.warn(TAG, "un handle module ".concat(String.valueOf(moduleId)).concat(", drop it."));
                        break;
                }

            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            if (callback != null) callback.invokeCallback("'[" + JsonParser.toJson(new ResultData(-1)) + "]'");
            return JsonParser.toJson(new ResultData(-1));
        }

        @Override
        public String methodName() {
            return "query";
        }
    };

    @Override
    public void release() {
        // Releases only the finder; the singleton instance itself is kept.
        if (jsModuleFinder != null) {
            jsModuleFinder.release();
        }
    }

    @Override
    public String moduleName() {
        return "mobileAct";
    }

    @Override
    public String invoke(String method, String param, ApiCallback callback) {
        // A null method name throws a NullPointerException here, because equals is called on it.
        if (method.equals(queryMethod.methodName())) {
            return queryMethod.invoke(param, callback, getContext());
        }
        // Other methods go to the finder with a null context.
        return jsModuleFinder.invoke(method, param, callback, null);
    }

    /**
     * 麦序模板查询
     */

    private String actTemplateQuery(JSONObject jsonObj) {
        // TODO: 待补充 * 麦序模板查询
        return JsonParser.toJson(new ResultData(-1));
    }

    /**
     * 上麦队列
     */
    private String micQueueQuery(JSONObject jsonObj) {
        // TODO: 待补充 * 上麦队列
        return JsonParser.toJson(new ResultData(-1));
    }

    /**
     * Supplies the context that invoke passes to queryMethod. It returns null, and queryMethod
     * never reads its context.
     */
    private Context getContext() {
        return null;
    }
}
