package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class ToastApiList implements RequestList {

    private static final String AUTHORITY = "toast";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(toast());
        return list;
    }

    private RestRequest toast() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                // Both values are read before posting, so the runnable works on this request's
                // values.
                final Activity activity = getParam().context;
                final List<String> pathSegments = getParam().uri.getPathSegments();
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // segment 0 is the message, segment 1 the duration type
                        if (pathSegments.size() >= 3) {
                            // With fewer than three segments nothing is shown. Example: hello/5/x
                            // gives a long toast and hello/2/x a short one, while a non-numeric
                            // middle segment throws, is logged and shows nothing.
                            try {
                                int duractiontype = Integer.valueOf(pathSegments.get(1));
                                // A type of 4 or more maps to LENGTH_LONG; anything lower,
                                // including negative values, maps to LENGTH_SHORT.
                                if (duractiontype >= 4) {
                                    Toast.makeText(activity, pathSegments.get(0), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(activity, pathSegments.get(0), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Throwable e) {
                                MLog.error("toast", "error=" + e);
                            }
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "*/*/*";
            }
        };
    }

}
