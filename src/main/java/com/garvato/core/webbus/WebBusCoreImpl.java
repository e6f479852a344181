/*
 * Keeps web components in a concurrent map keyed by name and routes calls between native code and
 * those components. invokeToWeb builds a context string from the name, the method and the
 * component's next index, and the component stores the caller's callback under that context.
 * Later, callBackToWeb offers the context to every component, so the one holding it fires the
 * callback. sendYYP checks a request's type pair against WebBusYypConfigData, sends the request
 * through the ent core, and delivers a single-quoted JSON string to a weakly held callback on the
 * Android main thread. Methods return WebComponent result codes.
 */
package com.garvato.core.webbus;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.config.model.WebBusYypConfigData;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

@DartsRegister(dependent = WebBusCore.class)
public class WebBusCoreImpl extends AbstractBaseCore implements WebBusCore {

    /**
     * Maps each name to its component; as a ConcurrentHashMap it cannot hold null keys or null
     * values.
     */
    private Map<String, WebComponent> webComponents = new ConcurrentHashMap<>();

    public static String TAG = "WebBusCoreImpl";

    /**
     * Calls update on the WebBusYypConfigData config, which sendYYP later reads with getData.
     */
    public WebBusCoreImpl() {
        Publess.of(WebBusYypConfigData.class).update();
    }

    @Override
    public int registerWebComponent(String componentName, List<String> registerMethodList, WebComponent webObject) {
        // An empty name, a null component or an empty method list returns resultInvalidParam
        // before anything is stored.
        if (CollectionUtils.empty(componentName) || webObject == null || CollectionUtils.empty(registerMethodList)) {
            return WebComponent.resultInvalidParam;
        }
        // The component already under this name stays, and the new one is neither stored nor given
        // methods.
        if (webComponents.containsKey(componentName)) {
            return WebComponent.resultDuplicate;
        }
        webComponents.put(componentName, webObject);
        webObject.registerMethods(registerMethodList);
        return WebComponent.resultOk;
    }

    @Override
    public int unRegisterWebComponent(String componentName) {
        // An unknown name returns resultInvalidParam, not resultNotFound.
        if (CollectionUtils.empty(componentName) || !webComponents.containsKey(componentName)) {
            return WebComponent.resultInvalidParam;
        }
        webComponents.remove(componentName);
        return WebComponent.resultOk;
    }

    /**
     * Returns false when the component is missing or its method list lacks the method.
     */
    private boolean hasRegisteredMethod(String componentName, String method) {
        WebComponent webComponent = webComponents.get(componentName);
        return webComponent != null && webComponent.getRegisterMethods().contains(method);
    }

    /**
     * Escapes backslash, single quote, CR, LF and the two Unicode line separators so the text fits
     * inside a single-quoted JavaScript string. Each input character is handled once, so the
     * backslashes it adds are not escaped again. For example, a'b becomes a\'b. Double quotes pass
     * through unchanged.
     */
    private static String escapeForQuotedScript(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public int invokeToWeb(String componentName, String method, JSONObject param, IApiModule.ApiCallback callback) {

        // Empty names, an unknown component, or a method that component did not register all
        // return resultMethodNotFound.
        if (CollectionUtils.empty(componentName)
                || CollectionUtils.empty(method)
                || !webComponents.containsKey(componentName)
                || !hasRegisteredMethod(componentName, method)) {
            return WebComponent.resultMethodNotFound;
        }
        WebComponent webComponent = webComponents.get(componentName);
        // Covers a component removed between the checks above and this get.
        if (webComponent == null) {
            return WebComponent.resultNotFound;
        }
        // The context is name_method_index; for component pay, method open and index 3 it is
        // pay_open_3. A null param becomes an empty JSONObject.
        webComponent.invokeToWeb(method, param == null ? new JSONObject() : param, componentName + "_" + method + "_" + webComponent.getIndex(), callback);
        return WebComponent.resultOk;
    }

    @Override
    public int invokeBroadcastToWeb(String method, JSONObject param) {

        // Only an empty method is rejected; a method that no component registered still returns
        // resultOk.
        if (CollectionUtils.empty(method)) {
            return WebComponent.resultMethodNotFound;
        }
        for (Map.Entry<String, WebComponent> webObjectEntry : webComponents.entrySet()) {
            if (webObjectEntry.getValue().getRegisterMethods().contains(method) && webComponents.containsKey(webObjectEntry.getKey()) && webComponents.get(webObjectEntry.getKey()) != null) {
                // Passes an empty context and a null callback, so the component stores no callback
                // and adds no webBusContext to param.
                webObjectEntry.getValue().invokeToWeb(method, param,"", null);
            }
        }
        return WebComponent.resultOk;
    }

    @Override
    public int callBackToWeb(String context, String data) {
        // An empty context returns resultNotFound; any other context returns resultOk, even when
        // no component holds it.
        if (CollectionUtils.empty(context)) {
            return WebComponent.resultNotFound;
        }
        for (Map.Entry<String, WebComponent> webObjectEntry : webComponents.entrySet()) {
            if (webObjectEntry != null && webObjectEntry.getValue() != null) {
                // Each component checks only its own callbacks, so only the component that stored
                // this context responds, and it does so once.
                webObjectEntry.getValue().callBackToWeb(context, data);
            }
        }
        return WebComponent.resultOk;
    }

    @Override
    public void sendYYP(final int reqMax, final int reqMin, String param, final int rspMax, final int rspMin, final WeakReference<IApiModule.ApiCallback> callback) {
        // Only reqMax, reqMin and param go into the packet; rspMax and rspMin are kept for the
        // reply.
        final WebBusYyp.WebBusYypReq webBusYypReq = new WebBusYyp.WebBusYypReq(reqMax, reqMin, rspMax, rspMin, param);
        final ResultData resultData = new ResultData();
        WebBusYypConfigData yypConfigData = Publess.of(WebBusYypConfigData.class).getData();
        Map<String, List<String>> mapConfig = yypConfigData.mapConfig;
        List<String> listReq = mapConfig.get(String.valueOf(reqMax));
        List<String> listRsp = mapConfig.get(String.valueOf(rspMax));
        // Both type pairs must appear in the config map, which is keyed by max as a string and
        // holds a list of allowed min strings. For example, with 100 mapped to the list 1 and 2,
        // reqMax 100 with reqMin 2 and rspMax 100 with rspMin 1 passes. With rspMin 3 instead, the
        // request is refused with code -1.
        if ((listReq == null || listRsp == null) || !(listReq.contains(String.valueOf(reqMin)) && listRsp.contains(String.valueOf(rspMin)))) {
            resultData.code = -1;
            IApiModule.ApiCallback apiCallback = callback.get();
            if (apiCallback != null) {
                apiCallback.invokeCallback("\'" + JsonParser.toJson(resultData) + "\'");
            }
            return;
        }
        // Both reply and error handling run on the Android main thread.
        CoreManagerBase.getEntCore().sendAsFlowable(WebBusYyp.WebBusYypRsp.class, webBusYypReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WebBusYyp.WebBusYypRsp>() {
            @Override
            public void accept(WebBusYyp.WebBusYypRsp webBusYypRsp) throws Exception {
                MLog.info(TAG, "acc=" + webBusYypRsp);
                // Nothing is delivered when the callback's target is gone or the reply carries no
                // data.
                if (callback == null || webBusYypRsp == null || webBusYypRsp.mData == null || callback.get() == null) {
                    return;
                }
                // Copies the requested reply types onto the response before the JSON is built.
                webBusYypRsp.max = webBusYypReq.rspMax;
                webBusYypRsp.min = webBusYypReq.rspMin;
                IApiModule.ApiCallback apiCallback = callback.get();
                // mData is inserted unquoted, so it appears in the JSON as raw text, while rspmax
                // and rspmin appear as numbers.
                String sendData = new String("{ \"rspmax\":" + webBusYypRsp.max + ",\"rspmin\":" + webBusYypRsp.min + ",\"param\":" + webBusYypRsp.mData + "}");
                if (apiCallback != null) {
                    apiCallback.invokeCallback("\'" + escapeForQuotedScript(sendData) + "\'");
                }
                // Clearing the reference makes any later emission return early at the check above.
                callback.clear();


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.error(TAG, "error =" + throwable);
                if (callback == null || callback.get() == null) {
                    return;
                }
                IApiModule.ApiCallback apiCallback = callback.get();
                // On error, the reply keeps the requested types and sends an empty string as
                // param.
                String sendData = new String("{ \"rspmax\":" + webBusYypReq.rspMax + ",\"rspmin\":" + webBusYypReq.rspMin + ",\"param\":\"\"}");
                if (apiCallback != null) {
                    apiCallback.invokeCallback("\'" + sendData + "\'");
                }
                callback.clear();

            }
        });
    }

}
