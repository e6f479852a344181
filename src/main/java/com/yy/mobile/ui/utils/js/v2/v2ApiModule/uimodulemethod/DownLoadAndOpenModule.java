/*
 * Handles the JavaScript call "downLoadAndOpen" in the "ui" module. If the JSON names an installed
 * package it launches that app; otherwise it builds a DownLoadFileInfo and hands it to the page's
 * JsUiDelegate to download. It needs both an Activity context and a delegate from jsParam, and
 * without them it returns code -1. On each return path the same ResultData is returned and also
 * sent once to the callback as JSON wrapped in single quotes.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.download.DownLoadFileInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载并且打开,如果app已经安装，直接走打开流程
 * param:json
 * {
 *     "packageName":"包名",
 *     "downLoadUrl":"下载url",
 *     "iconUrl":"icon地址",
 *     "fileName":"",
 *     "fileType":"";
 * }
 */
public class DownLoadAndOpenModule {

    private static final String TAG = "DownLoadAndOpen";


    @JsMethod(methodName = "downLoadAndOpen", module = "ui")
    public ResultData downLoadAndOpen(@Param(ParamType.JSON_PARAM)String param,
                              @Param(ParamType.CONTEXT) Context context,
                              @Param(ParamType.JS_PARAM) UiJsParam jsParam,
                              @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback){
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "shobal downLoadOrOpenApp");
        }

        ResultData resultData = new ResultData();
        Activity activity = null;

        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }

        JsUiDelegate jsUiDelegate = null;
        if (jsParam != null) {
            jsUiDelegate = jsParam.getRollResponse();
        }

        // Both an Activity and a delegate are required, since launching uses the activity and
        // downloading uses the delegate.
        if (activity != null && jsUiDelegate != null) {
            try {
                JSONObject obj = new JSONObject(param);

                // "downLoadUrl" is required, and a missing key throws JSONException, which yields
                // code -2. The optional keys fall back to "" when they are absent or JSON null,
                // and the description is read from "fileDescription".
                String downLoadUrl = obj.getString("downLoadUrl");
                String packageName = obj.isNull("packageName") ? "" : obj.getString("packageName");
                String iconUrl = obj.isNull("iconUrl") ? "" : obj.getString("iconUrl");
                String fileName = obj.isNull("fileName") ? "" : obj.getString("fileName");
                String fileContentInfo = obj.isNull("fileDescription") ? "" : obj.getString("fileDescription");
                String fileType = obj.isNull("fileType") ? "" : obj.getString("fileType");

                try {
                    // getPackageInfo throws when the package is not installed. The catch below
                    // swallows that, or any launch failure, and the code falls through to the
                    // download path.
                    if (!StringUtils2.empty(packageName)) {
                        // A UIDelegateEx checks the package against the application context and
                        // then launches it itself. Otherwise the activity's package manager is
                        // used for both steps.
                        if (jsUiDelegate instanceof UIDelegateEx) {
                            BasicConfig.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
                            ((UIDelegateEx) jsUiDelegate).startActivity(packageName);
                        } else {
                            activity.getPackageManager().getPackageInfo(packageName, 0);
                            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
                        }
                        resultData.msg = "start app!";
                        if (jsCallback != null) {
                            // The JSON is wrapped in single quotes, presumably so the page
                            // receives it as a JavaScript string literal.
                            jsCallback.onResult("'" + JsonParser.toJson(resultData) + "'");
                        }
                        return resultData;
                    }
                } catch (Throwable e) {
                    MLog.info(TAG, "not install pn=" + packageName);
                }


                // An empty URL after a failed or skipped launch ends with code -1 and no download.
                if (StringUtils2.empty(downLoadUrl)) {
                    resultData.code = -1;
                    resultData.msg = " url is null!";
                    MLog.info(TAG, "[downLoadOrOpenApp].[error url is null]");
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return resultData;
                }
                int index = downLoadUrl.lastIndexOf(File.separatorChar);
                String storageName = "" + System.currentTimeMillis();
                if (index != -1) {
                    storageName = downLoadUrl.substring(index + 1);
                }


                MLog.info(TAG, "downLoadUrl =" + downLoadUrl + ",packageName=" + packageName + ",storageName=" + storageName + ",fileName=" + fileName);
                // fileName fills two constructor slots. An empty fileType defaults to the APK MIME
                // type.
                DownLoadFileInfo info = new DownLoadFileInfo(fileContentInfo, fileName,
                        downLoadUrl, iconUrl, fileName,
                        StringUtils2.empty(fileType) ? "application/vnd.android.package-archive" : fileType);


                // When the download is handed off, resultData keeps its default code and msg, and
                // the shared callback below reports that.
                jsUiDelegate.startDownload(info);

            } catch (JSONException e) {
                resultData.msg = e.getMessage();
                resultData.code = -2;
                MLog.info(TAG, "[downLoadOrOpenApp].[error] " + e.getMessage());
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return resultData;
        } else {
            // The result carries code -1 with no message.
            MLog.error(TAG, "stop invoke uimodule downLoadAndOpen,contextHolder is null.");
            resultData.code = -1;

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return resultData;
        }
    }

}
