/*
 * Registers a single route, Login/Login, which sends the user to sign in from the requesting
 * activity. The route reads the request's custom payload and switches to the UI thread. When the
 * payload is Boolean true it shows the login dialog through BaseActivityApi; otherwise it opens
 * the login page via AppNavigator. The dialog path first checks that the activity is still usable,
 * so a finishing or destroyed activity gets no dialog.
 */
package com.yy.mobile.ui.utils.rest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.yy.mobile.ui.utils.AppNavigator;
import com.yy.mobile.ui.utils.rest.base.RestApiList;
import com.yy.mobile.ui.utils.rest.base.RestRoute;
import com.yy.mobile.ui.utils.rest.base.RestRouteBase;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;

import java.util.ArrayList;
import java.util.List;

public class LoginRestApis implements RestApiList {

    private static final String AUTHORITY = "Login";
    private static final String LOGIN = "Login";
    private static final String REGISTER = "Register";

    @Override
    public List<RestRoute> getList() {
        List<RestRoute> list = new ArrayList<>();
        RestRoute restRoute0 = createLoginHandler();
        list.add(restRoute0);
        return list;
    }

    private RestRoute createLoginHandler() {
        return new RestRouteBase() {
            @Override
            public void run() {
                final RestRequest request = getRequest();
                final Object custom = request.custom;
                request.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A payload that is null, false or not a Boolean takes the full-page
                        // branch.
                        if (custom != null && custom instanceof Boolean && (boolean) custom) {
                            showLoginDialog(request.context);
                        } else {
                            AppNavigator.toLogin(request.context, true, false);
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
                return LOGIN;
            }
        };
    }

    /**
     * Returns false for a null activity, a finishing one, or, on API 17 and later, a destroyed
     * one. Below API 17, isDestroyed does not exist, so only the first two checks apply.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when the activity fails checkActivityValid.
     */
    public void showLoginDialog(Activity activity) {
        if (checkActivityValid(activity)) {
            CoreApiManager.getInstance().getApi(BaseActivityApi.class).showLoginDialog(activity);
        }
    }

}
