/*
 * Registers two routes under the LikeLamp authority, TryMoreInfo and OpenRechargeLamp, which are
 * matched by authority and path. When a route runs, it reads its request. If both the request and
 * its activity context are present, it posts a new LikeLampEvent on the shared EventBus from that
 * activity's UI thread. Both routes post the same event type with no arguments, so a subscriber
 * cannot tell from the event which path triggered it.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.LikeLampEvent;
import com.yy.mobile.ui.utils.rest.base.RestApiList;
import com.yy.mobile.ui.utils.rest.base.RestRoute;
import com.yy.mobile.ui.utils.rest.base.RestRouteBase;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

public class LikeLampRestApis implements RestApiList {

    private static final String AUTHORITY = "LikeLamp";

    private static final String LAMP_TAG = "lamp_tag";

    @Override
    public List<RestRoute> getList() {
        // The list keeps insertion order, TryMoreInfo first and then OpenRechargeLamp, and each
        // call builds new route instances.
        List<RestRoute> list = new ArrayList<>();
        RestRoute restRoute0 = createTryMoreInfoHandler();
        list.add(restRoute0);
        RestRoute restRoute = createOpenRechargeLampHandler();
        list.add(restRoute);
        return list;
    }

    public RestRoute createTryMoreInfoHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                // A missing request or context makes the route do nothing instead of throwing.
                if (request != null && request.context != null) {
                    request.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new LikeLampEvent());
                        }
                    });
                }
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "TryMoreInfo";
            }
        };
    }

    /**
     * Behaves the same as the TryMoreInfo route; only the path differs.
     */
    public RestRoute createOpenRechargeLampHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                if (request != null && request.context != null) {
                    request.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new LikeLampEvent());
                        }
                    });
                }
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "OpenRechargeLamp";
            }
        };
    }

}
