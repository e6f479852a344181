/*
 * Handles replies whose data is a JSON array: parseList turns the body into a Result holding a
 * List of clazz, and the generic HttpCallback methods forward to empty hooks a subclass overrides.
 */
package com.garvato.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.http.RequestError;

import java.lang.reflect.Type;
import java.util.List;

public class JsonListCallback<T> implements HttpCallback {

    private Class<T> clazz;

    public JsonListCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Throws JsonSyntaxException on malformed JSON; HttpRequestUtils catches it and reports a
     * plain failure.
     */
    public Result<List<T>> parseList(String json) throws JsonSyntaxException {
        Type type = new ParameterizedTypeImpl(Result.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{clazz})});
        return new Gson().fromJson(json, type);
    }

    public void onFailure(int code, String message) {

    }

    public void onListSuccess(List<T> list) {
    }

    public void onEmpty() {
    }

    public void onRequestError(RequestError e) {

    }

    @Override
    public void onSuccess(Object t) {
        // The raw interface passes Object, so the list is cast without checking its element type.
        onListSuccess((List) t);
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
        onEmpty();
    }
}
