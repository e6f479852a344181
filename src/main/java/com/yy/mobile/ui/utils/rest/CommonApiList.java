/*
 * Registers five deep-link handlers under the "Common" authority. Two of them open the pay dialog,
 * one opens the feedback screen, one switches to a main tab, and one records a pushed red-packet
 * id. The first four post their work to the activity's UI thread before touching the UI or
 * navigation. showBannerRedpacket instead runs on the calling thread and only hands a parsed id to
 * the HomeRewardCache core. Each handler takes its inputs from the RequestContext returned by
 * getParam: the activity and, for the tab and packet handlers, the URI.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.text.TextUtils;

import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.redpacket.homereward.HomeRewardCache;

import java.util.ArrayList;
import java.util.List;

public class CommonApiList implements RequestList {
    private static final String AUTHORITY = "Common";
    private static final String TAG = "CommonApiList";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoRechargeCenter());
        list.add(gotoRechargeCenterExtendInfo());
        list.add(gotoFeedBack());
        list.add(gotoMainTab());
        list.add(showBannerRedpacket());
        return list;

    }

    /**
     * Matches RechargeCenter with one extra segment, which run never reads, so it opens the same
     * pay dialog as gotoRechargeCenter.
     */
    public RestRequest gotoRechargeCenterExtendInfo() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "RechargeCenter/*";
            }

            @Override
            public void run() {
                final RequestContext requestParam = getParam();
                final Activity activity = requestParam.context;
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The pay dialog is shown from inside the UI-thread runnable
                                // because it is attached to the activity.
                                PayComponentDelegation.getInstances().showPayDialog(activity);
                                MLog.info(TAG, "benk toRechargeActivity");
                            }
                        }

                );
            }
        };
    }

    public RestRequest gotoRechargeCenter() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "RechargeCenter";
            }

            @Override
            public void run() {
                final RequestContext requestParam = getParam();
                final Activity activity = requestParam.context;
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                PayComponentDelegation.getInstances().showPayDialog(activity);
                                MLog.info(TAG, "benk toRechargeActivity");
                            }
                        }

                );
            }
        };
    }

    public RestRequest gotoFeedBack() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "FeedBack";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens feedback with null as the second argument; the link's URI is not
                        // consulted.
                        NavigationHelper.toFeedBack(requestContext.context, null);
                        MLog.info(TAG, "carlm toFeedBack");
                    }
                });

            }
        };
    }

    public RestRequest gotoMainTab() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "MainTab/*";
            }

            @Override
            public void run() {
                final RequestContext requestParam = getParam();
                requestParam.context.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                int tab;
                                try {
                                    // Segment 1 is the tab index, e.g. .../MainTab/2 gives tab 2;
                                    // a non-numeric segment such as "abc" logs an error and
                                    // navigates nowhere.
                                    tab = Integer.parseInt(requestParam.uri.getPathSegments().get(1));
                                } catch (NumberFormatException e) {
                                    MLog.error(TAG, "gotoMainTab invalid tab", e);
                                    return;
                                }
                                NavigationHelper.toMainTab(requestParam.context, tab);
                            }
                        }
                );
            }
        };
    }

    public RestRequest showBannerRedpacket() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "bannerRedPacket";
            }

            @Override
            public void run() {
                MLog.info(TAG, "showBannerRedpacket");
                final RequestContext requestParam = getParam();
                // A missing context, or a packetId that is absent or empty, ends the call without
                // touching the cache.
                if (requestParam == null)
                    return;
                String packetId = requestParam.uri.getQueryParameter("packetId");
                if (TextUtils.isEmpty(packetId)) {
                    return;
                }
                // For example, packetId=42 stores 42 through setPushPacketId; no thread hop is
                // made for this handler.
                long packetIdLong = Long.parseLong(packetId);
                CoreManagerBase.getCore(HomeRewardCache.class).setPushPacketId(packetIdLong);
            }
        };
    }
}
