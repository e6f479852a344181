/*
 * Registers one handler under the "LiveCenter" authority that opens a URL carried in the link's
 * path inside the app's JS-supported web view. The handler moves to the activity's UI thread,
 * takes path segment 1, and runs it through Uri.decode. It navigates only when the result is a
 * network URL, and logs an error when the segment is empty.
 */
package com.yy.mobile.ui.utils.rest;

import android.net.Uri;
import android.os.Looper;
import android.webkit.URLUtil;

import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class LiveCenterApiList implements RequestList {
    private static final String TAG = "LiveCenterApiList";
    private static final String AUTHORITY = "LiveCenter";

    private SafeDispatchHandler dispatchHandler  = new SafeDispatchHandler(Looper.getMainLooper());

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<>();
        list.add(jumpNewWeb());
        return list;
    }

    private RestRequest jumpNewWeb() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Url/*";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Segment 1 holds the target URL; it is passed through Uri.decode before
                        // the scheme check.
                        String url = requestContext.uri.getPathSegments().get(1);
                        if (!StringUtils2.empty(url)) {
                            url = Uri.decode(url);
                            // Only web pages open here: the web view carries the app's JS bridges.
                            if (URLUtil.isNetworkUrl(url)) {
                                // URLUtil.isNetworkUrl is true only for http and https URLs, so
                                // any other scheme falls through with no navigation and no log.
                                NavigationHelper.toJSSupportedWebView(requestContext.context, url);
                            }
                        } else {
                            // The error is logged only for an empty segment; a URL with another
                            // scheme is ignored silently.
                            MLog.error(TAG, "alexr, jumpNewWeb url is NULL");
                        }
                    }
                });
            }
        };
    }
}
