/*
 * Registers one request under authority and path UserInfoPhotoCenter that posts a runnable to the
 * requesting activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:用户头像跳转相册<br>
 */
public class UserInfoPhotoCenterApiList implements RequestList {

    /**
     * Returned by getAuthority; the path below repeats the same string.
     */
    private static final String USER_INFO_PHOTO_CENTER_AUTHORITY = "UserInfoPhotoCenter";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoPhotoCenter());
        return list;
    }

    public RestRequest gotoPhotoCenter() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                // The parameter and its activity must be non-null, because run calls runOnUiThread
                // on the activity without a check.
                RequestContext rp = getParam();
                final Activity activity = rp.context;
                rp.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public String getAuthority() {
                return USER_INFO_PHOTO_CENTER_AUTHORITY;
            }

            @Override
            public String getPath() {
                return "UserInfoPhotoCenter";
            }
        };
    }

}
