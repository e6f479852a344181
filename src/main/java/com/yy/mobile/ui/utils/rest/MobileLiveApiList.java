/*
 * Registers deep-link handlers under the MobileLive authority. Each handler is an anonymous
 * ContextParamRequest that reports a path pattern and the shared authority, then in run() reads
 * the RequestContext (calling Activity and parsed Uri) from getParam(). Every handler that acts
 * moves onto the Activity's UI thread before navigating. The Uid handler either joins a channel
 * straight from query parameters or first fetches the anchor's EntUserInfo to pick one. Pure opens
 * a video player when the network is up, PreViewPage opens the camera preview, and Descant's run()
 * does nothing.
 */
package com.yy.mobile.ui.utils.rest;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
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

public class MobileLiveApiList implements RequestList {
    private static final String TAG = "MobileLiveApiList";
    private static final String AUTHORITY = "MobileLive";

    @Override
    public List<RestRequest> getList() {
        // The four handlers are returned in this order; all share AUTHORITY and differ only by
        // path pattern.
        List<RestRequest> requests = new ArrayList<>();
        requests.add(gotoMobileLive());
        requests.add(gotoMobileLivePreViewPage());
        requests.add(gotoMobileLiveDescant());
        requests.add(gotoPureReplay());
        return requests;
    }

    public RestRequest gotoMobileLive() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "Uid/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = this.getParam();
                final Uri uri = requestContext.uri;
                final long uid = StringUtils.safeParseLong(uri.getPathSegments().get(1));
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String templateId = uri.getQueryParameter("tpl");
                            long sid = StringUtils.safeParseLong(uri.getQueryParameter("sid"));
                            long ssid = StringUtils.safeParseLong(uri.getQueryParameter("ssid"));
                            String token = uri.getQueryParameter("token");
                            // A positive sid in the query means the channel is already known, so
                            // the user joins at once with sid/ssid plus tpl and token. A uid of
                            // zero or less also takes this branch, since there is no anchor to
                            // look up. E.g. ?sid=500&ssid=501 joins 500/501 directly, and only a
                            // link with no sid and a positive uid fetches the anchor's info.
                            if (sid > 0 || uid <= 0) {
                                JoinChannelIntent.instance(sid, ssid).anchorUid(uid).src("90001")
                                        .templateId(templateId).token(token)
                                        .build().joinChannel(requestContext.context);
                            } else {
                                // The lookup path joins without templateId or token; the channel
                                // comes from the anchor's profile instead.
                                CoreApiManager.getInstance().getApi(PersonInfoHandlerApi.class).requestEntUserInfo(uid, new PersonInfoHandlerApi.EntInfoListener() {
                                    @Override
                                    public void onRetrieve(EntUserInfo info) {//主播的sid
                                        if (info == null) {
                                            return;
                                        }
                                        // Replies for a different uid are ignored, so only the
                                        // requested anchor's info can drive the join.
                                        if (uid != info.uid) {
                                            return;
                                        }
                                        long sid = 0, ssid = 0;
                                        // Channel choice goes by priority: a live anchor's current
                                        // top and sub channel, else the room number for both sid
                                        // and ssid, else the signed channel number for both. E.g.
                                        // isLiving=0 with roomIdLong=888 gives sid=ssid=888.
                                        if (info.isLiving == 1 && info.topId > 0) {
                                            sid = info.topId;
                                            ssid = info.subId;
                                        } else if (info.roomIdLong > 0) {//有房间号的用户
                                            sid = info.roomIdLong;
                                            ssid = info.roomIdLong;
                                        } else if (StringUtils.safeParseLong(info.signChLong) > 0) {//有签约频道号的用户
                                            sid = StringUtils.safeParseLong(info.signChLong);
                                            ssid = StringUtils.safeParseLong(info.signChLong);
                                        }
                                        // With no usable channel, debuggable builds throw so the
                                        // case is noticed; other builds log it and join nothing.
                                        if (sid <= 0) {
                                            if (BasicConfig.getInstance().isDebuggable()) {
                                                throw new IllegalArgumentException("进入直播间缺少了sid");
                                            }
                                            MLog.error(TAG, "进入直播间缺少了sid");
                                            return;
                                        }
                                        JoinChannelIntent.instance(sid, ssid).anchorUid(uid).src("90001")
                                                .build().joinChannel(requestContext.context);
                                    }
                                });
                            }

                        } catch (Throwable e) {
                            // Failures while reading parameters or starting the join on this
                            // thread are logged rather than propagated.
                            MLog.error(TAG, "gotoMobileLive error !", e);
                        }
                    }
                });
            }
        };
    }

    public RestRequest gotoMobileLiveDescant() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "Descant/*/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {

            }
        };
    }

    /**
     * Restfulapi
     * garvato://MobileLive/Pure?mediaUri=eaa644eb210cd8c8892ac7f233bbb868333726_hd
     */
    public RestRequest gotoPureReplay() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "Pure";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = this.getParam();
                // Without an Activity there is nothing to run on or navigate from, so the request
                // ends before the uri is read.
                if (requestContext.context == null) {
                    return;
                }

                final Uri uri = requestContext.uri;
                // mediaUri is passed through unchecked; Uri.getQueryParameter returns null when it
                // is absent.
                final String url = uri.getQueryParameter("mediaUri");

                MLog.info(TAG, "gotoPureReplay->url:" + url);
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("BadNavigation")
                    public void run() {
                        // Connectivity is checked at navigation time on the UI thread. When
                        // offline, a short toast is shown and no player opens.
                        if (NetworkUtils2.isNetworkAvailable(requestContext.context)) {
                            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toPurePlayVideo(requestContext.context, url);
                        } else {
                            Toast.makeText(requestContext.context, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        };
    }

    public RestRequest gotoMobileLivePreViewPage() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "PreViewPage";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = this.getParam();
                // No uri parameters are read; the handler only opens the camera preview screen
                // from the calling Activity.
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("BadNavigation")
                    public void run() {
                        MLog.info(TAG, "startMobileLive from MobileLiveApiList");
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toCameraPerviewActivity(requestContext.context);
                    }
                });
            }
        };
    }

}
