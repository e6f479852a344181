/*
 * Routes JavaScript bridge calls for the "device" module to handler methods registered under that
 * module name. A JsModuleFinder does the lookup, and a method name it cannot find is turned into a
 * failure result. One instance is shared through sharedInstance, so the finder lives as long as
 * that instance.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class DeviceModule implements EventCompat, IApiModule {

    public static final String MODULE_NAME = "device";
    /**
     * The finder looks up handlers by this module name. The api classes tag their methods with the
     * same MODULE_NAME.
     */
    private JsModuleFinder moduleFinder = new JsModuleFinder(MODULE_NAME);

    private DeviceModule() {

    }

    private static DeviceModule instance = null;

    /**
     * Creates the instance on first use. The method is synchronized so that two threads calling it
     * at the same time cannot build two instances.
     */
    public synchronized static DeviceModule sharedInstance() {
        if (instance == null) {
            instance = new DeviceModule();
        }
        return instance;
    }

    @Override
    public String invoke(String methodName, String jsonParams, ApiCallback apiCallback) {
        String invokeRet = moduleFinder.invoke(methodName, jsonParams, apiCallback, null);
        // When the finder reports the method as missing, the caller gets a serialized ResultData
        // built with -1 instead of the not-found marker.
        if (JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(invokeRet)) {
            invokeRet = JsonParser.toJson(new ResultData(-1));
        }
        return invokeRet;

    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @Override
    public void release() {
        // Frees the resources held by the finder.
        if (null != moduleFinder) {
            moduleFinder.release();
        }
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }
}
