/*
 * Maps two Moment deep links to screens: Detail/<id> opens a single moment through ARouter, and
 * DynamicList opens the mixed moment list. Each handler reads its RequestContext in run() and
 * navigates on the Activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.net.Uri;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.moment.MomentCategory;
import com.garvato.core.moment.request.MomentFrom;

import java.util.ArrayList;
import java.util.List;

public class MomentApiList implements RequestList {
    private static final String AUTHORITY = "Moment";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> requests = new ArrayList<>();
        requests.add(gotoMomentDetail());
        requests.add(gotoMomentDynamicList());
        return requests;
    }

    public RestRequest gotoMomentDetail() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "Detail/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = this.getParam();
                final Uri uri = requestContext.uri;
                final String momentId = uri.getPathSegments().get(1);
                MLog.info("gotoMomentDetail", "run()-->uri=" + uri + ", mid=" + momentId);

                // A blank id ends the request before anything is posted to the UI thread, so no
                // detail page opens with an empty id.
                if (Validator.isBlank(momentId)) {
                    return;
                }
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The route gets the id plus a from value fixed to
                        // MomentFrom.InteractiveMessage's statistic, whatever page the link came
                        // from.
                        ARouter.getInstance()
                                .build("/Moment/Detail")
                                .withString("moment_id", momentId)
                                .withInt("from", MomentFrom.InteractiveMessage.getStatistic())
                                .navigation(requestContext.context);
                    }
                });
            }
        };
    }

    /**
     * Restfulapi
     * garvato://Moment/DynamicList
     */
    public RestRequest gotoMomentDynamicList() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "DynamicList";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = this.getParam();
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No uri parameters are read; the list always opens with the category from
                        // MomentCategory.MOMENT_MIX_LIST().
                        NavigationHelper.toMomentListActivity(requestContext.context, MomentCategory.MOMENT_MIX_LIST());
                    }
                });

            }
        };
    }
}
