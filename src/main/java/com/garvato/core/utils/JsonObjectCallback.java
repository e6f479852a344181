/*
 * Handles replies whose data is one JSON object: parseResult builds a Result of clazz, success
 * data reaches onSuccess(T) through the typed interface, and the other interface methods forward
 * to empty hooks.
 */
package com.garvato.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.http.RequestError;

import java.lang.reflect.Type;

public class JsonObjectCallback<T> implements HttpCallback<T> {

    private Class<T> clazz;

    public JsonObjectCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Result<T> parseResult(String json) throws JsonSyntaxException {
        Type type = new ParameterizedTypeImpl(Result.class, new Class[]{clazz});
        return new Gson().fromJson(json, type);
    }

    public void onFailure(int code, String message) {

    }

    public void onSuccess(T t) {
    }

    public void onEmpty() {
    }

    public void onRequestError(RequestError e) {

    }

    @Override
    public void onResultFailure(int resultCode, String message) {
        onFailure(resultCode, message);
    }

    @Override
    public void onRequestFailure(RequestError error) {
        onRequestError(error);
    }

    @Override
    public void onFailure() {
        // HttpRequestUtils calls onFailure() for every failure kind, so onEmpty() also runs before
        // onFailure(code, message) or onRequestError.
        onEmpty();
    }
}
