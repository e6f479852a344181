/*
 * Base for one web-side module. It keeps the method names the module accepts and the callbacks
 * waiting for web replies, keyed by context string. invokeToWeb tags the parameters with the
 * context, stores the callback, then hands off to the subclass's invokeJsMethod. callBackToWeb
 * later removes the matching callback and fires it once.
 */
package com.garvato.core.webbus;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebComponent {

    /**
     * Result codes that WebBusCoreImpl's methods return.
     */
    public static int resultOk = 0x00;

    public static int resultMethodNotFound = 0x01;

    public static int resultInvalidParam = 0x02;

    public static int resultNotFound = 0x03;

    public static int resultDuplicate = 0x04;


    /**
     * Pending callbacks keyed by context; a repeated context replaces the earlier callback.
     */
    private Map<String, IApiModule.ApiCallback> callbacks = new HashMap<>();

    private List<String> registeredMethods = new ArrayList<>();

    /**
     * Appends to the list, so registering a name twice keeps both copies; an empty or null list
     * changes nothing.
     */
    public void registerMethods(List<String> methods) {
        if (!CollectionUtils.empty(methods)) {
            registeredMethods.addAll(methods);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getRegisterMethods() {
        return registeredMethods;
    }

    /**
     * 调用Web方法
     */
    public void invokeToWeb(String method, JSONObject param, String context, IApiModule.ApiCallback callback) {
        // A callback is stored, and webBusContext is added to param, only when both a context and
        // a callback are present. The JSON object passed in is changed in place.
        if (!CollectionUtils.empty(context) && callback != null) {

            try {
                if (param == null) {
                    param = new JSONObject();
                }
                param.put("webBusContext", context);
            } catch (JSONException ex) {
                MLog.error("invokeToWeb", "add context error");
            }
            callbacks.put(context, callback);
        }
        invokeJsMethod(method, param);
    }

    protected abstract void invokeJsMethod(String method, JSONObject param);


    public void callBackToWeb(String content, String data) {

        // Removing the callback before it runs makes each callback fire at most once.
        if (callbacks.containsKey(content)) {
            IApiModule.ApiCallback apiCallback = callbacks.remove(content);
            if (apiCallback != null) {
                apiCallback.invokeCallback("\'" + data + "\'");
            }
        }
    }

    private long index;

    /**
     * Pre-increments, so the first call returns 1 and each later call returns the next number.
     */
    public long getIndex() {
        return ++index;
    }


}
