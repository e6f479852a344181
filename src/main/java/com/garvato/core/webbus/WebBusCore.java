/*
 * Contract for a name-keyed registry of web components. It registers and removes components,
 * invokes a registered method on one component or on all of them, and routes web replies back by
 * context string. It also sends allowed protocol requests and returns their results through a
 * weakly held callback.
 */
package com.garvato.core.webbus;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public interface WebBusCore {

    /**
     * 注册web模块及其方法
     */
    int registerWebComponent(String componentName, List<String> registerMethods, WebComponent webObject);

    /**
     * 取消注册
     */
    int unRegisterWebComponent(String componentName);

    /**
     * 客户端调用Web模块方法
     */
    int invokeToWeb(String componentName, String method, JSONObject param, IApiModule.ApiCallback callback);

    /**
     * 客户端向注册了该方法的所有Web模块广播调用
     */
    int invokeBroadcastToWeb(String method, JSONObject param) ;

    /**
     * web业务端回调给客户端
     */
    int callBackToWeb(String context, String data);

    /**
     * 发送配置中允许的YYP协议请求，结果通过callback返回
     */
    void sendYYP(int reqMax, int reqMin, String param, int rspMax, int rspMin, WeakReference<IApiModule.ApiCallback> callback);
}
