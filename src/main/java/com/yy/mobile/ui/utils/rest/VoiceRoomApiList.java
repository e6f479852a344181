/*
 * Registers one request, authority VoiceRoom with path Home, that opens the voice room screen from
 * the requesting activity on its UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomApiList implements RequestList {
    private static final String AUTHORITY = "VoiceRoom";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoVoiceRoomHome());
        return list;
    }

    public RestRequest gotoVoiceRoomHome() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                // There is no null check, so the parameter and its activity must be present;
                // runOnUiThread is called on the activity directly.
                RequestContext param = getParam();
                // Captured once so the runnable navigates from the same activity that posted it.
                final Activity activity = param.context;
                param.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationHelper.toVoiceRoom(activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Home";
            }
        };
    }
}
