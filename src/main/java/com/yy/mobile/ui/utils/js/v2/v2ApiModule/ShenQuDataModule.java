/*
 * Serves the JavaScript module named "shenqu". invoke matches five fixed method names and hands
 * any other name to a JsModuleFinder for this module. webToServer, requestUseCamera and
 * releaseVideoStatus return an empty ResultData at once and store the JavaScript callback on the
 * shared ShenquResponse. That object answers the callback later, when a CanReasonInfo or
 * StatusEvent arrives on the bus. getCurrentResId and popWebViewController answer synchronously.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.plugin.main.events.CanReasonInfo;
import com.yy.mobile.plugin.main.events.StatusEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShenQuDataModule implements EventCompat, IApiModule {
    private static final String TAG = "ShenQuDataModule";
    public static final String MODULE_NAME = "shenqu";

    /**
     * The single ShenquResponse shared by every method of the module. Its one callback slot means
     * a newer pending call replaces an older one.
     */
    private static ShenquResponse sResponse;
    private static ShenQuDataModule sInstance;
    private JsModuleFinder moduleFinder = new JsModuleFinder(MODULE_NAME);
    public Map<String, Long> idMap = new HashMap<>();

    /**
     * Creates the response lazily. It is synchronized on the class, so concurrent first calls
     * still build only one instance, and that matters because the constructor registers the
     * instance with CoreManager.
     */
    public synchronized static ShenquResponse getInstance() {
        if (null == sResponse) {
            sResponse = new ShenquResponse();
        }
        return sResponse;
    }

    public static synchronized ShenQuDataModule sharedInstance() {
        if (sInstance == null) {
            sInstance = new ShenQuDataModule();
        }
        return sInstance;
    }

    private ShenQuDataModule() {
    }

    /**
     * Releases only the finder. The static ShenquResponse and any callback it holds are left in
     * place.
     */
    @Override
    public void release() {
        if (null != moduleFinder) {
            moduleFinder.release();
        }
    }

    /**
     * For an unmatched name the finder gets null as its parameter object, while UiModule passes
     * its UiJsParam.
     */
    @Override
    public String invoke(String method, String aJsonString, ApiCallback aJsBridge) {
        String returnValue = null;
        if ("webToServer".equals(method)) {
            returnValue = webToServerMethod.invoke(aJsonString, aJsBridge, getContext());
        } else if ("getCurrentResId".equals(method)) {
            returnValue = getCurrentResIdMethod.invoke(aJsonString, aJsBridge, getContext());
            MLog.info("ShenquDetailFragment", "getCurrentResId.invoke returnValue=" + returnValue);
        } else if ("popWebViewController".equals(method)) {
            returnValue = popWebViewControllerMethod.invoke(aJsonString, aJsBridge, getContext());
        } else if ("requestUseCamera".equals(method)) {
            returnValue = requestUseCameraMethod.invoke(aJsonString, aJsBridge, getContext());
        } else if ("releaseVideoStatus".equals(method)) {
            returnValue = releaseVideoStatusMethod.invoke(aJsonString, aJsBridge, getContext());
        } else {
            returnValue = moduleFinder.invoke(method, aJsonString, aJsBridge, null);
        }

        return returnValue;
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    /**
     * Stores the bridge as the pending callback and returns an empty ResultData as JSON. The
     * status itself reaches the page later through ShenquResponse.videoReleaseStatus. A null
     * bridge leaves any earlier callback in place.
     */
    private IApiMethod releaseVideoStatusMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "releaseVideoStatus";
        }

        @Override
        public String invoke(String jsonParams, ApiCallback aJsBridge, Context context) {
            // This call is made for its side effect: it makes sure sResponse exists, so
            // setJsCallBack below never meets a null field.
            ShenquResponse response = getInstance();
            ResultData responseData = new ResultData();
            MLog.info("releaseVideoStatus", "releaseVideoStatus invoke ");
            if (null != aJsBridge) {
                sResponse.setJsCallBack(aJsBridge);
            }
            return JsonParser.toJson(responseData);
        }
    };

    /**
     * Sends bus events back to JavaScript. It holds one ApiCallback at a time and, when a matching
     * event arrives, builds a small JSON body for it. Each setJsCallBack replaces the previous
     * callback, so when calls overlap only the latest caller is answered.
     */
    static class ShenquResponse implements EventCompat {
        private ApiCallback jsCallback;
        private EventBinder mSniperEventBinder;

        public void setJsCallBack(ApiCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        private ShenquResponse() {
            CoreManager.addClient(this);
        }

        @BusEvent(sync = true)
        public void onGetAnchorCanUseCamera(CanReasonInfo canReasonInfo) {
            int canUse = canReasonInfo.getCan();
            canReasonInfo.getReason();
            if (null != jsCallback) {
                String message = "{\"flag\":" + canUse + "}";
                jsCallback.invokeCallback(JsonParser.toJson(message));
                jsCallback = null;
            }
        }

        @BusEvent(sync = true)
        public void videoReleaseStatus(StatusEvent messageList) {
            boolean release = messageList.getStatus();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "ShenquResponse videoReleaseStatus status = " + release);
            }
            if (null != jsCallback) {
                String message = "{\"status\":" + release + "}";
                jsCallback.invokeCallback(JsonParser.toJson(message));
            }
        }

        @Override
        public void onEventBind() {
            if (mSniperEventBinder == null) {
                mSniperEventBinder = new ShenQuDataModule$ShenquResponse$$EventBinder();
            }
            mSniperEventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (mSniperEventBinder != null) {
                mSniperEventBinder.unBindEvent();
            }
        }
    }


    /**
     * Stores the bridge so that onGetAnchorCanUseCamera can answer it once a CanReasonInfo event
     * arrives. The value returned now is only an empty ResultData.
     */
    private IApiMethod requestUseCameraMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "requestUseCamera";
        }

        @Override
        public String invoke(String jsonParams, ApiCallback aJsBridge, Context context) {
            ShenquResponse response = getInstance();
            ResultData responseData = new ResultData();
            MLog.info("requestUseCamera", "requestUseCamera invoke ");
            if (null != aJsBridge) {
                sResponse.setJsCallBack(aJsBridge);
            }
            return JsonParser.toJson(responseData);
        }
    };


    /**
     * Logs the raw parameters, stores the bridge as the pending callback and returns an empty
     * ResultData as JSON.
     */
    private IApiMethod webToServerMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "webToServer";
        }

        @Override
        public String invoke(String jsonParams, ApiCallback aJsBridge, Context context) {
            ShenquResponse response = getInstance();
            ResultData responseData = new ResultData();
            MLog.info("ShenquDetailFragment", "webDataToServer param == " + jsonParams);
            if (null != aJsBridge) {
                sResponse.setJsCallBack(aJsBridge);
            }
            return JsonParser.toJson(responseData);
        }
    };

    /**
     * Reports the resource id 0 in both ways. The callback gets the JSON of 0 wrapped in single
     * quotes, and the same JSON is returned without quotes.
     */
    private IApiMethod getCurrentResIdMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getCurrentResId";
        }

        @Override
        public String invoke(String jsonParams, ApiCallback aJsBridge, Context context) {
            Long shenquId = 0L;
            MLog.info("ShenquDetailFragment", "getCurrentResId shenquId = " + shenquId);
            if (null != aJsBridge) {
                aJsBridge.invokeCallback("'" + JsonParser.toJson(shenquId) + "'");
            }
            return JsonParser.toJson(shenquId);
        }
    };

    /**
     * Reads url and title from the parameters and logs the url. A missing key or a value that is
     * not a string throws inside the try and is only logged, so the callback and the return value
     * are the same empty ResultData either way.
     */
    private IApiMethod popWebViewControllerMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "popWebViewController";
        }

        @Override
        public String invoke(String jsonParams, ApiCallback aJsBridge, Context context) {
            ResultData responseData = new ResultData();
            MLog.info("ShenquDetailFragment", "popWebViewController param == " + jsonParams);
            if (null != jsonParams) {
                try {
                    JSONObject object = new JSONObject(jsonParams);
                    String url = (String) object.get("url");
                    String title = (String) object.get("title");
                    MLog.error("ShenquDetailFragment", "popWebViewController url == " + url);
                } catch (Throwable e) {
                    MLog.error("ShenQuDataModule", e);
                }
            }
            if (null != aJsBridge) {
                aJsBridge.invokeCallback("'" + JsonParser.toJson(responseData) + "'");
            }
            return JsonParser.toJson(responseData);
        }
    };

    /**
     * Always returns null, so every built-in method here runs with a null Context.
     */
    private Context getContext() {
        return null;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
