/*
 * Router fallback invoked when a postcard has no registered route. Statically registered
 * interceptors get the first chance to claim the navigation. Otherwise the postcard's URI is
 * rebuilt with each non-null extra appended as a query parameter and dispatched by scheme: http
 * and https go to a web view, and the two app schemes go to the REST navigation handler. It
 * returns true only when something handled the navigation.
 */
package com.yy.mobile.router.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.DegradeService;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/arouter/service/degrade")
public class GlobalDegradeService implements DegradeService {
    private static final String TAG = "GlobalDegradeService";

    /**
     * Shared by all instances and filled through addDegradeInterceptor. Entries are consulted in
     * insertion order, and the first one that returns true ends the search.
     */
    private static List<RouteInterceptor> interceptors = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean onLost(Context context, Postcard postcard) {
        MLog.info(TAG, "this uri jump is too cheap!!!");
        for (RouteInterceptor routeInterceptor : interceptors) {
            if (routeInterceptor.intercept(context, postcard)) {
                MLog.info(TAG, "this url is intercepted by " + routeInterceptor);
                return true;
            }
        }
        Uri gotoUri = postcard.getUri();
        if (!MLog.isLogLevelAboveVerbose())
            MLog.verbose(TAG, "shobal  gotouri=" + gotoUri);
        if (gotoUri == null) {
            return false;
        }
        Uri.Builder builder = gotoUri.buildUpon();
        Bundle extras = postcard.getExtras();
        // Values are stringified with toString, so extras {id=7, name=null} add only "id=7".
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, value.toString());
            }
        }
        gotoUri = builder.build();
        try {
            String scheme = gotoUri.getScheme();
            if (scheme == null || scheme.isEmpty()) {
                return false;
            }
            // Both handlers need an Activity, so any other context leaves the navigation
            // unhandled.
            if (!(context instanceof Activity)) {
                MLog.error(TAG, "context is not an Activity, uri=" + gotoUri);
                return false;
            }
            switch (scheme) {
                case "http":
                case "https":
                    NavigationHelper.toJSSupportedWebView((Activity) context, gotoUri.toString());
                    break;
                case "yymelon":
                case "garvato":
                    NavRestHandler.getInstance().handleNavgationString((Activity) context, gotoUri.toString(), true);
                    break;
                default:
                    MLog.error(TAG, "error uri!!!");
                    return false;
            }
            return true;
        } catch (RestAPINotSupportException e) {
            // 不支持的导航按未处理返回
        }
        // Reached only when the REST handler throws for a navigation it does not support.
        return false;
    }


    public static void addDegradeInterceptor(RouteInterceptor interceptor) {
        interceptors.add(interceptor);
    }

}
