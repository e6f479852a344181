/*
 * Maps swipe-action requests under authority slideaction onto event bus posts. Each request logs
 * its name and posts a new event object for listeners elsewhere. getList registers the dianxin and
 * channelrank requests, while gotoChuanYunJian builds a chuanyunjian request the same way but is
 * not in that list.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.live.module.heart.HeartEvent;
import com.yy.live.module.pk.PkEvent;
import com.yy.live.module.weekstar.WeekStarEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 划动api <br>
 */
public class SlideFunctionsApiList implements RequestList {

    private static final String TAG = "SlideFunctionsApiList";
    private static final String AUTHORITY = "slideaction";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        // Each call builds a new request object, and the list keeps the order of the calls.
        list.add(gotoDianXin());
        list.add(gotoChannelRank());
        return list;
    }

    /**
     * Posts a WeekStarEvent; no URI or activity is read, so the request needs no parameters.
     */
    public RestRequest gotoChuanYunJian() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                MLog.info(TAG, "gotoChuanYunJian");
                EventBus.getDefault().post(new WeekStarEvent());
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "chuanyunjian";
            }
        };
    }

    /**
     * Posts a HeartEvent for path dianxin and, like the others, never calls getParam.
     */
    public RestRequest gotoDianXin() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                MLog.info(TAG, "gotoDianXin");
                EventBus.getDefault().post(new HeartEvent());
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "dianxin";
            }
        };
    }

    /**
     * Posts a PkEvent for path channelrank.
     */
    public RestRequest gotoChannelRank() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                MLog.info(TAG, "gotoChannelRank");
                EventBus.getDefault().post(new PkEvent());
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "channelrank";
            }
        };
    }
}
