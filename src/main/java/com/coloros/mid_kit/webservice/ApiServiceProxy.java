/*
 * Wraps a Retrofit-generated service in a JDK dynamic proxy so every call goes through the given
 * invocation handler, which gets the Retrofit implementation as its delegate before the proxy is
 * returned.
 */
package com.coloros.mid_kit.webservice;

import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

public class ApiServiceProxy {

    WebServiceProxyHandler handler;
    Retrofit retrofit;

    public ApiServiceProxy(Retrofit retrofit, WebServiceProxyHandler handler) {
        this.retrofit = retrofit;
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> cls) {
        Object api = this.retrofit.create(cls);
        this.handler.setObject(api);
        return (T) Proxy.newProxyInstance(cls.getClassLoader(),
                new Class[]{cls}, this.handler);
    }
}
