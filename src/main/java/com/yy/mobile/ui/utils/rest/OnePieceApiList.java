/*
 * Routes OnePiece deep links for product details, shops, promotion details and the user's chat
 * messages. The product, shop and promotion handlers read fixed positions of the uri path on the
 * UI thread. They then post a parameter event carrying the calling Activity on the default
 * EventBus, leaving the screen change to whatever subscribes. GotoMyChat instead navigates
 * directly through NavigationHelper.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProductActivityParam;
import com.yy.mobile.plugin.main.events.ProductPlanActivityParam;
import com.yy.mobile.plugin.main.events.SellerActivityParam;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class OnePieceApiList
    implements RequestList {
    private static final String AUTHORITY = "OnePiece";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> requests = new ArrayList<>();
        requests.add(gotoOnepieceProductDetail());
        requests.add(gotoOnepieceShopPager());
        requests.add(gotoOnepieceTuiGuangProductDetail());
        requests.add(gotoMyChatMessage());
        return requests;
    }

    /**
     * Restfulapi
     * garvato://OnePiece/ProductDetail/9173/00009/-1
     */
    private RestRequest gotoOnepieceProductDetail() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                // Three segments follow ProductDetail and are read below as the product, image and
                // shop ids.
                return "ProductDetail/*/*/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                // get activity instance from here.
                final RequestContext requestContext = this.getParam();
                Activity activity = requestContext.context;

                final Uri uri = requestContext.uri;
                // The Activity serves both as the thread to run on and as part of the posted
                // event.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        MLog.info("gotoOnepieceProductDetail", "[gotoOnepieceProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());

                        String productId = paths.get(1);
                        String imgId = paths.get(2);
                        String shopId = paths.get(3);
                        EventBus.getDefault().post(new ProductActivityParam(activity, productId, imgId, shopId));
                    }
                });
            }
        };
    }

    /**
     * Restfulapi
     * garvato://OnePiece/Shop/9173
     */
    private RestRequest gotoOnepieceShopPager() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "Shop/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                Activity activity = requestContext.context;

                final Uri uri = requestContext.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        MLog.info("gotoOnepieceShopPager", "[gotoOnepieceShopPager] uri = " + uri + " getQuery = " + uri.getQuery());

                        String shopId = paths.get(1);
                        EventBus.getDefault().post(new SellerActivityParam(activity, shopId));
                    }
                });
            }
        };
    }

    /**
     * Restfulapi
     * garvato://OnePiece/PromotionDetail/planId/itemId/actId/imgNum
     */
    private RestRequest gotoOnepieceTuiGuangProductDetail() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                // Four segments follow PromotionDetail and are read in order as the plan, item,
                // activity and image-number values.
                return "PromotionDetail/*/*/*/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                // get activity instance from here.
                final RequestContext requestContext = this.getParam();
                Activity activity = requestContext.context;

                final Uri uri = requestContext.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        MLog.info("gotoOnepieceProductDetail", "[gotoOnepieceProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());

                        String planId = paths.get(1);
                        String itemId = paths.get(2);
                        String actId = paths.get(3);
                        String imgNum = paths.get(4);

                        // All four values are forwarded as raw strings; none is parsed or
                        // validated here.
                        EventBus.getDefault().post(new ProductPlanActivityParam(activity, planId, itemId, actId, imgNum));
                    }
                });
            }
        };
    }

    //garvato://OnePiece/GotoMyChat
    private RestRequest gotoMyChatMessage() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "GotoMyChat";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                RequestContext requestContext = this.getParam();
                // Declared final so the runnable can use it; nothing from the uri is read for this
                // link.
                final Activity activity = requestContext.context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationHelper.toMyMessage(activity);
                    }
                });
            }
        };
    }
}
