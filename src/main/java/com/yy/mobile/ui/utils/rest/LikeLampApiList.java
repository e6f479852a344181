/*
 * Registers two handlers under the "LikeLamp" authority, TryMoreInfo and OpenRechargeLamp. Both
 * post a new LikeLampEvent on the default EventBus from the activity's UI thread. Neither reads
 * the URI, and the event carries no data, so subscribers cannot tell which path fired it. Both
 * first check that the request context and its activity are non-null, and skip posting otherwise.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LikeLampEvent;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

public class LikeLampApiList implements RequestList {

    private static final String AUTHORITY = "LikeLamp";
    private static final String lampTag = "lamp_tag";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoTryMoreInfo());
        list.add(gotoRechargeLamp());
        return list;
    }

    public RestRequest gotoTryMoreInfo() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "TryMoreInfo";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                // A null context or activity drops the request silently, since runOnUiThread needs
                // an activity to post to.
                if (requestContext != null && requestContext.context != null) {
                    requestContext.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh event object is posted on each request.
                            EventBus.getDefault().post(new LikeLampEvent());
                        }
                    });
                }
            }
        };
    }

    public RestRequest gotoRechargeLamp() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "OpenRechargeLamp";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                // Applies the same null guard as gotoTryMoreInfo before hopping to the UI thread.
                if (requestContext != null && requestContext.context != null) {
                    requestContext.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posts the same event type as gotoTryMoreInfo, so both paths have the
                            // same effect for subscribers.
                            EventBus.getDefault().post(new LikeLampEvent());
                        }
                    });
                }
            }
        };
    }
}
