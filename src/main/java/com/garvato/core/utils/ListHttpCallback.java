/*
 * Callback for responses whose data is a JSON array. Subclasses override the empty handlers they
 * need, and HttpRequestUtil calls parseJsonArray to read the body.
 */
package com.garvato.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.http.RequestError;

import java.lang.reflect.Type;
import java.util.List;

public class ListHttpCallback<T> implements HttpCallback<List<T>> {

    private Class<T> clazz;

    public ListHttpCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onSuccess(List<T> response) {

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
     * Builds the runtime type Result<List<T>> from the stored class, since T itself is erased;
     * Foo.class gives Result<List<Foo>>. Gson throws JsonSyntaxException on a malformed body.
     */
    public Result<List<T>> parseJsonArray(String json) throws JsonSyntaxException {
        final Type type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        final Type resultType = new ParameterizedTypeImpl(Result.class, new Type[]{type});
        Gson gson = new Gson();
        return gson.fromJson(json, resultType);
    }
}
