/*
 * Reports to a web page whether the user has the rights checked by PluginApi.hasOwRights(). The
 * answer goes through the callback as the JSON of "0" (has rights) or "-1" (no rights), while the
 * return value is always the JSON of "-1".
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.plugincenter.PluginApi;

/**
 * JavaScript call pkCloseRight method to query the pk right.
 */
public class PkCloseRightMethod {
    private static final String TAG = "PkCloseRight";

        /**
         * API
         * pkCloseRight
         *
         * @param callback
         * pkFlag     // "0" 表示有 PK权限，"-1" 表示无PK权限
         * @return
         * "-1"
         */
        @JsMethod(methodName = "pkCloseRight", module = "ui")
        public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
            try {
                // getApi is called twice, and the null check on the first call guards the second.
                // A missing PluginApi counts as having no rights.
                String pkFlag = ((CoreApiManager.getInstance().getApi(PluginApi.class) != null) &&
                        (CoreApiManager.getInstance().getApi(PluginApi.class).hasOwRights()))? "0" : "-1";
                if (callback != null) {
                    // Skipped without a callback, in which case the caller learns nothing, because
                    // the return value does not depend on the rights.
                    callback.invokeCallback(JsonParser.toJson(pkFlag));
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            // Constant whatever the check found; only the callback carries the real flag.
            return JsonParser.toJson("-1");
        }
}
