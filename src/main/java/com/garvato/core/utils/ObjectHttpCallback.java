/*
 * Callback for responses whose data is one JSON object. Subclasses override the empty handlers
 * they need, and HttpRequestUtil reads the body through parseJson.
 */
package com.garvato.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.http.RequestError;

import java.lang.reflect.Type;

public class ObjectHttpCallback<T> implements HttpCallback<T> {

    private Class<T> clazz;

    public ObjectHttpCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onResultFailure(int resultCode, String message) {

    }

    @Override
    public void onRequestFailure(RequestError error) {

    }

    @Override
    public void onFailure() {

    }

    /**
     * The stored class stands in for the erased T, so Foo.class yields the type Result<Foo> for
     * Gson.
     */
    public Result<T> parseJson(String json) throws JsonSyntaxException {
        Type type = new ParameterizedTypeImpl(Result.class, new Class[]{clazz});
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
