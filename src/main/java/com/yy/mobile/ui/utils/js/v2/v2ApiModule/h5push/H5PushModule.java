/*
 * Handles JavaScript calls for the "h5push" module. A "registerPush" call passes its raw JSON
 * params to the RegisterPushListener given at construction and answers "success". Any other method
 * name is handed to a JsModuleFinder for this module.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.h5push;

import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class H5PushModule implements IApiModule {

    public static final String MODULE_NAME = "h5push";
    private JsModuleFinder moduleFinder = new JsModuleFinder(MODULE_NAME);

    private RegisterPushListener listener;

    public H5PushModule(RegisterPushListener listener) {
        this.listener = listener;
    }

    public interface RegisterPushListener {
        void onRegisterPush(String pushParam);
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    @Override
    public String invoke(String methodName, String jsonParams, ApiCallback apiCallback) {
        String invokeRet;

        // registerPush is handled here rather than through the finder. apiCallback is invoked with
        // the plain string success, so it must be non-null on this path.
        if ("registerPush".equals(methodName)) {
            listener.onRegisterPush(jsonParams);
            invokeRet = "success";

            apiCallback.invokeCallback(invokeRet);
            return invokeRet;
        }
        // Other methods return whatever the finder yields, including its not-found marker, without
        // turning it into a failure result.
        invokeRet = moduleFinder.invoke(methodName, jsonParams, apiCallback, null);

        return invokeRet;
    }

    @Override
    public void release() {
        if (null != moduleFinder) {
            moduleFinder.release();
        }
    }
}
