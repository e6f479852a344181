package com.yy.mobile.ui.utils.rest;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.rest.base.RestApiList;
import com.yy.mobile.ui.utils.rest.base.RestRoute;
import com.yy.mobile.ui.utils.rest.base.RestRouteBase;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.PersonInfoHandlerApi;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.profile.EntUserInfo;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveRestApis implements RestApiList {

    private static final String AUTHORITY = "MobileLive";
    private static final String TAG = "MobileLiveApiList";

    @Override
    public List<RestRoute> getList() {
        List<RestRoute> list = new ArrayList<>();
        RestRoute restRoute0 = createUidHandler();
        list.add(restRoute0);
        RestRoute restRoute1 = createPreviewHandler();
        list.add(restRoute1);
        RestRoute restRoute2 = createDescantHandler();
        list.add(restRoute2);
        RestRoute restRoute3 = createPureReplayHandler();
        list.add(restRoute3);
        return list;
    }

    public RestRoute createUidHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                final Uri uri = request.uri;
                final long uid = StringUtils.safeParseLong(uri.getPathSegments().get(1));
                request.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Throwables from this block are caught and logged, so a bad uri does not
                        // crash the UI thread.
                        try {
                            final String tab = uri.getQueryParameter("tpl");
                            final long sid = StringUtils.safeParseLong(uri.getQueryParameter("sid"));
                            final long ssid = StringUtils.safeParseLong(uri.getQueryParameter("ssid"));
                            final String token = uri.getQueryParameter("token");

                            // Example: Uid/123?sid=0 takes this branch and looks up user 123,
                            // while Uid/123?sid=5&ssid=6 skips the lookup and joins 5/6.
                            if (sid <= 0 && uid > 0) {
                                // The reply arrives through onRetrieve; a null info leaves the
                                // request with no join and no log.
                                CoreApiManager.getInstance().getApi(PersonInfoHandlerApi.class).requestEntUserInfo(uid, new PersonInfoHandlerApi.EntInfoListener() {
                                    @Override
                                    public void onRetrieve(EntUserInfo info) {
                                        if (info != null) {
                                            // A reply for a different uid is ignored, so no
                                            // channel is joined.
                                            if (uid != info.uid) return;
                                            final long top;
                                            final long sub;
                                            // Channel choice, in order: a live user's top and sub
                                            // ids; else the room id for both; else the parsed
                                            // signChLong for both; else 0. For example, isLiving 0
                                            // with roomIdLong 456 joins 456/456.
                                            if (info.isLiving == 1 && info.topId > 0) {
                                                top = info.topId;
                                                sub = info.subId;
                                            } else if (info.roomIdLong > 0) {
                                                top = info.roomIdLong;
                                                sub = info.roomIdLong;
                                            } else if (StringUtils.safeParseLong(info.signChLong) > 0) {
                                                top = StringUtils.safeParseLong(info.signChLong);
                                                sub = StringUtils.safeParseLong(info.signChLong);
                                            } else {
                                                top = 0;
                                                sub = 0;
                                            }
                                            // When no channel is usable, debug builds throw to
                                            // surface it and release builds only log it.
                                            if (top <= 0) {
                                                if (BasicConfig.getInstance().isDebuggable()) {
                                                    throw new IllegalArgumentException("进入直播间缺少了sid");
                                                } else {
                                                    MLog.error(TAG, "进入直播间缺少了sid");
                                                }
                                            } else {
                                                // Unlike the direct join below, the lookup path
                                                // passes no template or token.
                                                JoinChannelIntent.newBuilder(top, sub)
                                                        .uid(uid)
                                                        .from("90001")
                                                        .build()
                                                        .start(request.context);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Reached when sid is positive or when uid is not positive. The
                                // tpl and token values from the query are forwarded with the
                                // parsed ids.
                                JoinChannelIntent.newBuilder(sid, ssid)
                                        .uid(uid)
                                        .from("90001")
                                        .template(tab)
                                        .token(token)
                                        .build()
                                        .start(request.context);
                            }
                        } catch (Throwable e) {
                            MLog.error(TAG, "gotoMobileLive error !", e);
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
                return "Uid/*";
            }
        };
    }

    public RestRoute createDescantHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                // 什么也不用做，并不识别这个API。
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Descant/*/*";
            }
        };
    }

    public RestRoute createPureReplayHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                // Unlike the other routes in this list, a null context ends the request before
                // anything is logged.
                if (request.context == null) return;

                // mediaUri is read from the query and passed on unchanged; getQueryParameter
                // returns null when it is absent.
                final String mediaUri = request.uri.getQueryParameter("mediaUri");
                MLog.info(TAG, "gotoPureReplay->url:" + mediaUri);

                request.context.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("BadNavigation")
                    public void run() {
                        // Without network, a short toast is shown and no navigation happens.
                        if (NetworkUtils2.isNetworkAvailable(request.context)) {
                            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toPurePlayVideo(request.context, mediaUri);
                        } else {
                            Toast.makeText(request.context, "网络不给力", Toast.LENGTH_SHORT).show();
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
                return "Pure";
            }
        };
    }

    /**
     * Opens the camera preview page from the requesting activity; this route reads no parameters
     * from the request uri.
     */
    public RestRoute createPreviewHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                request.context.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("BadNavigation")
                    public void run() {
                        MLog.info(TAG, "startMobileLive from MobileLiveApiList");
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toCameraPerviewActivity(request.context);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "PreViewPage";
            }
        };
    }
}
