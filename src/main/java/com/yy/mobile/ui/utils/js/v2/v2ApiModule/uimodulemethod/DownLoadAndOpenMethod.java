/*
 * Handles a JSON request from the page by either launching an installed app or handing a file
 * download to the web view's delegate. The caller must supply an Activity context and a UiJsParam
 * that carries a delegate; without them the call ends at once with code -1. When packageName is
 * given and the package manager resolves it, the app is started and the method returns early.
 * Otherwise the request falls through to the download path, which needs a non-empty downLoadUrl.
 * Every exit sends its ResultData through the optional callback and also returns it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.download.DownLoadFileInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadAndOpenMethod {
    private static final String TAG = "DownLoadAndOpen";

    @JsMethod(methodName = "downLoadAndOpen", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String paramJson,@Param(type = ParamType.CONTEXT) Context contextHolder, @Param(type = ParamType.JS_PARAM) UiJsParam uiJsParam,
                                 @Param(type = ParamType.JS_CALLBACK)IApiModule.ApiCallback callback)  {
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "shobal downLoadOrOpenApp");
        }
        ResultData result = new ResultData();
        Activity activity = null;
        // A context that is not an Activity, such as an application context, is treated the same
        // as null.
        if(contextHolder != null && contextHolder instanceof Activity) {
            activity =  (Activity)contextHolder;
        }

        WebViewDelegate uiDelegate = uiJsParam != null ?uiJsParam.getMUiDelegate() : null;
        if (activity == null || uiDelegate == null) {
            MLog.error(TAG, "stop invoke uimodule downLoadAndOpen,contextHolder is null.");
            result.code = -1;
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return result;
        }

        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            // getString throws when downLoadUrl is absent. The outer catch then sets code -2
            // before any launch is tried, even if a packageName was given.
            String downLoadUrl = jsonObject.getString("downLoadUrl");
            // org.json's isNull is true for both a missing key and an explicit JSON null, so
            // either case becomes an empty string.
            String packageName = jsonObject.isNull("packageName")? "" : jsonObject.getString("packageName");
            String iconUrl = jsonObject.isNull("iconUrl")? "" :jsonObject.getString("iconUrl");
            String titleName = jsonObject.isNull("fileName")? "" :jsonObject.getString("fileName");
            String fileDescription = jsonObject.isNull("fileDescription")? "" :jsonObject.getString("fileDescription");
            String fileType = jsonObject.isNull("fileType")? "" :jsonObject.getString("fileType");
            String fileName = titleName;
            try{
                if(!StringUtils2.empty(packageName)) {
                    if (uiDelegate instanceof UIDelegateEx) {
                        // getPackageInfo throws when the package is not installed, which skips the
                        // launch. A UIDelegateEx checks with the app context and starts the
                        // activity itself; any other delegate uses the Activity's package manager.
                        BasicConfig.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
                        ((UIDelegateEx) uiDelegate).startActivity(packageName);
                    } else {
                        activity.getPackageManager().getPackageInfo(packageName, 0);
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
                    }
                    result.msg = "start app!";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                    }
                    return result;
                }

            } catch (Throwable e) {
                // Any Throwable from the launch block lands here and is treated as "not
                // installed", so control goes on to the download path.
                MLog.info(TAG, "not install pn=" + packageName);
            }
           // Codes used here: -1 for a missing context or an empty url, -2 for JSON errors.
           if(StringUtils2.empty(downLoadUrl)) {
               result.code = -1;
               result.msg = " url is null!";
               MLog.info(TAG, "[downLoadOrOpenApp].[error url is null]");
               if (callback != null) {
                   callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
               }
               return result;
           }

            int findex = downLoadUrl.lastIndexOf(File.separatorChar);
            String storageName = System.currentTimeMillis()+"";
            if (findex != -1) {
                storageName = downLoadUrl.substring(findex + 1);
            }
            MLog.info(TAG, "downLoadUrl =" + downLoadUrl + ",packageName="
                    + packageName + ",storageName=" + storageName +",fileName="+fileName);
            DownLoadFileInfo downLoadFileInfo;
            // An empty fileType falls back to the Android package-archive MIME type.
            if(StringUtils2.empty(fileType)){
                fileType = "application/vnd.android.package-archive";
            }
            // titleName is passed both as the title and, through fileName, as the file name.
            downLoadFileInfo= new DownLoadFileInfo(fileDescription, titleName, downLoadUrl, iconUrl, fileName , fileType);

            // The download is handed to the delegate, and result is left as created, so the
            // callback reports it without a code or message being set.
            uiDelegate.delegateDownLoadFile(downLoadFileInfo);

        } catch (JSONException e) {
            result.msg = e.getMessage();
            result.code = -2;
            MLog.info(TAG, "[downLoadOrOpenApp].[error] " + e.getMessage());
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return result;
    }
}
