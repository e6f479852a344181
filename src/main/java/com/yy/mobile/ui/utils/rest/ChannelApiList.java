/*
 * Registers three deep-link handlers under the "Channel" authority, each turning a request URI
 * into a JoinChannelIntent and joining that channel from the request's activity. getList returns
 * one ContextParamRequest per path pattern. Each run reads getParam() and dereferences its
 * activity and uri without a null check, so a RequestContext carrying both must be set first. Each
 * handler then hops to the activity's UI thread, reads the channel ids from path segments or query
 * parameters, and adds template, token and biz values before calling joinChannel. The handlers
 * differ in where the ids come from and in which src value, if any, they pass.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.live.LiveCore.JoinChannelIntent;

import java.util.ArrayList;
import java.util.List;

public class ChannelApiList implements RequestList {
    private static final String TAG = "ChannelApiList";
    /**
     * Shared by all three handlers, so their paths are all matched under the same Channel
     * authority.
     */
    private static final String AUTHORITY = "Channel";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<>();
        list.add(gotoChannel());
        list.add(gotoSubChannel());
        list.add(gotoSubChannelV2());
        return list;
    }

    @Deprecated
    private RestRequest gotoChannel() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                // Single-segment pattern; run reads the top channel id from path segment 0 and
                // always uses 0 as the sub-channel id.
                return "#";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();

                final Activity activity = requestContext.context;
                final Uri uri = requestContext.uri;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime;
                        String path = uri.getPathSegments().get(0);
                        startTime = StringUtils.safeParseLong(path);
                        String token = uri.getQueryParameter("token");
                        String tplId = uri.getQueryParameter("tpl");
                        String biz = uri.getQueryParameter("biz");
                        // The src value is fixed here, unlike the Live handler, which takes it
                        // from the from parameter.
                        final JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(startTime, 0).templateId(tplId)
                                .src("90002").token(token).biz(biz).build();
                        joinChannelIntent.joinChannel(activity);
                    }
                });
            }

        };
    }

    private RestRequest gotoSubChannelV2() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                // Both ids come from the query string, e.g. .../Live?sid=100&ssid=200 gives
                // startTime 100 and subStartTime 200.
                return "Live";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();

                final Activity activity = requestContext.context;
                final Uri uri = requestContext.uri;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime;
                        long subStartTime;

                        startTime = StringUtils.safeParseLong(uri.getQueryParameter("sid"));
                        subStartTime = StringUtils.safeParseLong(uri.getQueryParameter("ssid"));
                        String tplId = uri.getQueryParameter("tpl");
                        String sourceFrame = uri.getQueryParameter("from");
                        String token = uri.getQueryParameter("token");
                        String biz = uri.getQueryParameter("biz");
                        String category = uri.getQueryParameter("category");
                        // category may be null when the parameter is absent; it is logged as is
                        // and passed on unchanged.
                        MLog.info(TAG, "category的值为：" + category);
                        // A missing or empty from parameter makes src fall back to "4".
                        if (TextUtils.isEmpty(sourceFrame)) {
                            sourceFrame = "4";
                        }

                        // Only this handler passes category and a src value chosen by the link.
                        final JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(startTime, subStartTime).templateId(tplId)
                                .src(sourceFrame)
                                .token(token).biz(biz).category(category).build();
                        joinChannelIntent.joinChannel(activity);
                    }
                });
            }

        };
    }

    private RestRequest gotoSubChannel() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                // Three segments: segment 0 is "Live" and segments 1 and 2 are the ids, e.g.
                // .../Live/100/200 gives 100 and 200.
                return "Live/#/#";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();

                final Activity activity = requestContext.context;
                final Uri uri = requestContext.uri;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime;
                        long subStartTime;
                        List<String> pathList = uri.getPathSegments();
                        MLog.info("gotoSubChannel", "[gotoSubChannel] uri = " + uri + " getQuery = " + uri.getQuery());
                        startTime = StringUtils.safeParseLong(pathList.get(1));
                        subStartTime = StringUtils.safeParseLong(pathList.get(2));
                        String tplId = uri.getQueryParameter("tpl");
                        String token = uri.getQueryParameter("token");
                        String biz = uri.getQueryParameter("biz");

                        // No src is set on this intent, unlike the other two handlers.
                        final JoinChannelIntent joinChannelIntent = JoinChannelIntent.instance(startTime, subStartTime).templateId(tplId)
                                .token(token).biz(biz).build();
                        joinChannelIntent.joinChannel(activity);
                    }
                });
            }

        };
    }
}
