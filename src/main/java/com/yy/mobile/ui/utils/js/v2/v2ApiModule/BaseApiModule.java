package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of a JS API module whose methods are its public IApiMethod fields: invoke() looks a call up
 * by the method's name. Events are bound when the module is made and unbound on release().
 */
public abstract class BaseApiModule implements IApiModule, EventCompat {
    private static final String TAG = "BaseApiModule";

    private Map<String, IApiMethod> methods;

    public BaseApiModule() {
        onEventBind();
    }

    public abstract Context getContext();

    /**
     * Collected on first use: the subclass's field initializers have run by then.
     */
    private synchronized Map<String, IApiMethod> methods() {
        if (methods == null) {
            methods = new HashMap<>();
            for (Field field : getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !IApiMethod.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    IApiMethod method = (IApiMethod) field.get(this);
                    if (method != null) {
                        methods.put(method.methodName(), method);
                    }
                } catch (IllegalAccessException e) {
                    MLog.error(TAG, e);
                }
            }
        }
        return methods;
    }

    @Override
    public String invoke(String methodName, String parameters, ApiCallback jsCallback) {
        IApiMethod method = methods().get(methodName);
        if (method == null) {
            MLog.warn(TAG, "module " + moduleName() + " has no method " + methodName);
            return null;
        }
        return method.invoke(parameters, jsCallback, getContext());
    }

    @Override
    public void release() {
        onEventUnBind();
    }
}
