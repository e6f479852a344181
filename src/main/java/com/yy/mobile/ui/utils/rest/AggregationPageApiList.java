/*
 * Registers one REST-style route under the "AggregationPage" authority with path "Game". When run,
 * it navigates through ARouter to the request URI using the context carried in the request.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

public class AggregationPageApiList implements RequestList {
    private static final String AUTHORITY = "AggregationPage";

    @Override
    public List<RestRequest> getList() {
        // A new list is built on every call, so each caller gets fresh request instances.
        List<RestRequest> requests = new ArrayList<>();
        requests.add(gotoGamePage());
        return requests;
    }

    /**
     * 跳轉到應用聚合頁
     */
    private RestRequest gotoGamePage() {
        // ContextParamRequest supplies getParam(), which holds the URI and Activity this route was
        // matched with.
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                // The whole matched URI is forwarded to ARouter unchanged, so downstream routing
                // decides the target page.
                ARouter.getInstance().build(param.uri).navigation(param.context);
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Game";
            }
        };
    }
}
