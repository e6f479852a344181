package com.yy.mobile.ui.utils.rest.base;

import com.yy.mobile.ui.utils.rest.NavRestHandler;

import java.util.List;

/**
 * NavRestCore as the core factory makes it: the routes go to the app's NavRestHandler.
 */
public class INavRestCoreImpl implements NavRestCore {

    @Override
    public void addMatchList(List<RestRequest> list) {
        NavRestHandler.getInstance().addMatchList(list);
    }
}
