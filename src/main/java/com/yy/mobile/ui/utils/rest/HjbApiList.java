/*
 * Supplies a single request for the "Hjb" authority whose path is BlueDiamondOrderDetail followed
 * by two more segments. getList builds a new list on each call, holding a freshly created request
 * object.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

public class HjbApiList implements RequestList {

    private static final String AUTHORITY = "Hjb";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotDiamonOrderDetail());
        return list;
    }

    private RestRequest gotDiamonOrderDetail() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                // Two wildcard segments follow the fixed part; run reads neither of them.
                return "BlueDiamondOrderDetail/*/*";
            }

            @Override
            public void run() {
                // The path is registered but does nothing.
            }
        };
    }
}
