/*
 * Serves as the router's JSON service under the /arouter/service/json path, with one Gson instance
 * that both conversions share. init must run first: until then gson is null, and either call would
 * fail.
 */
package com.yy.mobile.router.service;

import android.content.Context;

import com.google.gson.Gson;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * The JSON service that withObject and the @Autowired syringes use for object fields.
 */
@Route(path = "/arouter/service/json")
public class JsonSerializationService implements SerializationService {
    private Gson gson;

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
