/*
 * Registers two handlers under the "Discovery" authority, for the Tab and Lanuch paths. The Tab
 * handler reads the request context and posts a runnable to that activity's UI thread. The Lanuch
 * handler writes a debug log when MLog allows it and then reads the request context.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页相关的接口中转
 */
public class DiscoveryApiList implements RequestList {

    /**
     * Every handler in this list is matched under this authority.
     */
    private static final String AUTHORITY = "Discovery";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoDiscoveryTab());
        list.add(gotoDiscoveryLanuchWakang());
        return list;
    }

    public RestRequest gotoDiscoveryTab() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Tab";
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                // getParam() is dereferenced directly, so a RequestContext with an activity must
                // be set before run.
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        };
    }

    /**
     * 启动挖矿喽 !
     */
    public RestRequest gotoDiscoveryLanuchWakang() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                // The path literal is spelled "Lanuch"; a link must use exactly that spelling to
                // match.
                return "Lanuch";
            }

            @Override
            public void run() {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("MsgManager", "启动挖矿喽");
                }
                final RequestContext requestContext = getParam();
            }
        };
    }
}
