/*
 * Opens web pages in the app's JS-supported web view for requests under authority Web. The two
 * path patterns differ only by a leading AsynWebView segment, so each run reads the number and the
 * url one index apart and hands both to handleWeb. handleWeb decodes the url on the UI thread and
 * drops anything that is not a network URL. It then reads isRefresh and isReshPart from the url's
 * own query to choose between the two navigation calls.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;
import android.webkit.URLUtil;

import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Description: 超链打开直播间web页面<br/>
 *
 */
public class WebCtrlApiList implements RequestList {

    private static final String AUTHORITY = "Web";

    private static final String TAG = "WebCtrlApiList";
    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoWeb());
        list.add(gotoAsynWeb());
        return list;
    }

    private RestRequest gotoAsynWeb() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                List<String> pathSegments = param.uri.getPathSegments();
                // The segments of AsynWebView/Features/5/Url/x are indexed 0 to 4, so the number
                // is at 2 and the url at 4; a non-numeric number throws NumberFormatException
                // here.
                int features = Integer.valueOf(pathSegments.get(2));
                String url = String.valueOf(pathSegments.get(4));

                handleWeb(param, features, url);
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "AsynWebView/Features/#/Url/*";
            }
        };
    }

    private RestRequest gotoWeb() {
        return new ContextParamRequest() {

            @Override
            public void run() {
                RequestContext param = getParam();
                List<String> pathSegments = param.uri.getPathSegments();
                // Without the leading AsynWebView segment, the same values sit at indexes 1 and 3.
                int features = Integer.valueOf(pathSegments.get(1));
                String url = String.valueOf(pathSegments.get(3));

                handleWeb(param, features, url);
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Features/#/Url/*";
            }
        };
    }

    private void handleWeb(RequestContext requestContext,  int features, final String urlParam) {
        final Activity context = requestContext.context;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uri.decode undoes any percent-encoding left in the segment; an empty segment
                // becomes "" and is turned away by the check below.
                String url = StringUtils2.empty(urlParam) ? "" : Uri.decode(urlParam);
                // Only web pages open here: the web view carries the app's JS bridges.
                if (!URLUtil.isNetworkUrl(url)) {
                    return;
                }
                // Each lookup parses the url's query on its own; a flag that is absent, or a url
                // that cannot be parsed, reads as 0.
                int isRefresh = parseUrlToGetRefresh(url, "isRefresh");
                int isReshPart = parseUrlToGetRefresh(url, "isReshPart");
                MLog.info(TAG, " toJSSupportedWebView...");
                // Example: a query with isReshPart=1 passes 7200 plus both flags; isRefresh=1
                // alone passes 7100; with neither flag at 1 the shorter overload is used.
                if (isRefresh == 1 || isReshPart == 1)
                    NavigationHelper.toJSSupportedWebView(context, url, isReshPart == 1 ? 7200 : 7100, isRefresh, isReshPart);
                else
                    NavigationHelper.toJSSupportedWebView(context, url);
            }
        });
    }

    /**
     * Returns the value of the first query pair called name, parsed with safeParseInt. It returns
     * 0 when no pair matches, and also when the url is not a valid URI, in which case only the
     * exception message is logged.
     */
    private int parseUrlToGetRefresh(String url, String name) {
        try {
            URI uri = new URI(url);
            List<NameValuePair> list = URLEncodedUtils.parse(uri, "UTF-8");
            for (NameValuePair pair : list) {
                if (name.equals(pair.getName())) {
                    return StringUtils.safeParseInt(pair.getValue());
                }
            }
        } catch (Exception e) {
            MLog.info(TAG, e.getMessage());
            return 0;
        }
        return 0;
    }
}
