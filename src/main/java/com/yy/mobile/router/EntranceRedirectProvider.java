/*
 * Handles a routed entrance request by sending the incoming URI's query string to a redirect
 * endpoint and then navigating to the command the server returns. The HTTP response arrives
 * asynchronously. Its JSON is parsed into a redirect model, and a non-empty command is parsed as a
 * URI and navigated through the router from an Activity. Every parsed, non-null response also
 * reports a statistics event carrying the response code, whether or not navigation happened. Parse
 * failures and request errors are only logged.
 */
package com.yy.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.router.model.RedirectResponse;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.utils.CommonParamUtil;

@Route(path = "/Entrance/Redirect")
public class EntranceRedirectProvider implements BusinessService {

    private static String TAG = "EntranceRedirectProvider";

    @Override
    public void run(final Uri uri, @Nullable final Context context, Bundle idata) {

        RequestParams requestParams = CommonParamUtil.fillCommonParam();
        String url = UriProvider.MobileRedirectUrl + "?" + uri.getQuery();
        MLog.info(TAG, "url = " + url);
        HttpManager.instance().submitStringQueryRequest(url, requestParams, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                RedirectResponse res;
                try {
                    res = new Gson().fromJson(response, RedirectResponse.class);
                } catch (JsonParseException e) {
                    MLog.error(TAG, "[RedirectRouteFromNet].[Parse].[Error]" + e);
                    return;
                }
                // Gson returns null for an empty body, so this guard covers blank responses, which
                // raise no parse exception.
                if (res == null) {
                    MLog.error(TAG, "[RedirectRouteFromNet].[Parse].[Empty]");
                    return;
                }
                // 解析业务跳转
                String cmd = res.getCmd();
                if (!StringUtils2.empty(cmd)) {
                    Activity activity;
                    // Navigation needs an Activity. A non-Activity or null context falls back to
                    // the globally tracked current Activity, and if neither exists the command is
                    // skipped without any log.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = GlobalActivityManager.INSTANCE.getCurrentActivity();
                    }
                    if (activity != null) {
                        Uri cmdUri = Uri.parse(cmd);
                        ARouter.getInstance().build(cmdUri).navigation(activity);
                    }
                }

                MLog.info(TAG, "res.getCmd():" + res.getCmd());
                // This is reached even when cmd is empty or no Activity was found, so the
                // statistic counts every successfully parsed response.
                Property property = new Property();
                property.putString("key1", String.valueOf(res.getCode()));
                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic("51201", "0009", property);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "[RedirectRouteFromNet].[Failure].[Error]" + error);
            }
        });
    }

    @Override
    public void init(Context context) {

    }
}
