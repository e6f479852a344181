package com.yy.mobile.ui.utils.rest;

import android.net.Uri;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.utils.AppNavigator;
import com.yy.mobile.ui.utils.rest.base.RestApiList;
import com.yy.mobile.ui.utils.rest.base.RestRoute;
import com.yy.mobile.ui.utils.rest.base.RestRouteBase;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.moment.MomentCategory;
import com.garvato.core.moment.request.MomentFrom;

import java.util.ArrayList;
import java.util.List;

public class MomentRestApis implements RestApiList {

    private static final String AUTHORITY = "Moment";

    @Override
    public List<RestRoute> getList() {
        List<RestRoute> list = new ArrayList<>();
        RestRoute restRoute0 = createMomentDetailHandler();
        list.add(restRoute0);
        RestRoute restRoute = createDynamicListHandler();
        list.add(restRoute);
        return list;
    }

    public RestRoute createMomentDetailHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                final Uri uri = request.uri;
                final String momentId = uri.getPathSegments().get(1);
                MLog.info("gotoMomentDetail", "run()-->uri=" + uri + ", mid=" + momentId);
                // A blank id stops here, with no thread switch and no navigation.
                if (CollectionUtils.isBlank(momentId)) return;

                request.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The destination receives the id under moment_id. It also gets a from
                        // value taken from MomentFrom.InteractiveMessage's statistic code,
                        // whatever the uri's source.
                        ARouter.getInstance().build("/Moment/Detail").withString("moment_id", momentId).withInt("from",
                                MomentFrom.InteractiveMessage.getStatistic()).navigation(request.context);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Detail/*";
            }
        };
    }

    public RestRoute createDynamicListHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                // Takes no input from the uri; every match opens the same MOMENT_MIX_LIST
                // category.
                request.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppNavigator.toMomentList(request.context, MomentCategory.MOMENT_MIX_LIST());
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "DynamicList";
            }
        };
    }

}
