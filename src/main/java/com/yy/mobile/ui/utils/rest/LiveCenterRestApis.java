package com.yy.mobile.ui.utils.rest;

import android.net.Uri;
import android.os.Looper;
import android.webkit.URLUtil;

import com.yy.mobile.ui.utils.AppNavigator;
import com.yy.mobile.ui.utils.rest.base.RestApiList;
import com.yy.mobile.ui.utils.rest.base.RestRoute;
import com.yy.mobile.ui.utils.rest.base.RestRouteBase;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class LiveCenterRestApis implements RestApiList {

    private static final String AUTHORITY = "LiveCenter";
    private static final String TAG = "LiveCenterApiList";

    private SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    @Override
    public List<RestRoute> getList() {
        List<RestRoute> list = new ArrayList<>();
        RestRoute restRoute0 = createUrlHandler();
        list.add(restRoute0);

        return list;
    }

    private RestRoute createUrlHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                // The route expects a request with a non-null context here.
                request.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = request.uri.getPathSegments().get(1);
                        if(!StringUtils2.empty(url)) {
                            url = Uri.decode(url);
                            // Only web pages open here: the web view carries the app's JS bridges.
                            if (URLUtil.isNetworkUrl(url)) {
                                AppNavigator.toJSSupportedWebView(request.context, url);
                            }
                        } else {
                            // Only an empty segment is logged; a non-network address falls through
                            // silently.
                            MLog.error(TAG, "navdev, jumpNewWeb url is NULL");
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Url/*";
            }
        };
    }

}
