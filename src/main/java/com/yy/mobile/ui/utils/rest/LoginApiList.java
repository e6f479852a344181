/*
 * Registers one handler under the "Login" authority that either shows a login dialog or navigates
 * to the login screen. The choice rests on RequestContext.custom: a Boolean true routes to
 * showLoginDialog. Any other value, including null, false or a non-Boolean, goes to
 * NavigationHelper.toLogin. showLoginDialog first runs checkActivityValid, so the dialog is never
 * requested for a null, finishing or destroyed activity, and then asks BaseActivityApi through
 * CoreApiManager to show it.
 */
package com.yy.mobile.ui.utils.rest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;

import java.util.ArrayList;
import java.util.List;

public class LoginApiList implements RequestList {
    private static final String AUTHORITY = "Login";
    /**
     * Authority and path are both "Login".
     */
    private static final String loginPath = "Login";
    @SuppressWarnings("unused")
    private static final String registerPath = "Register";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(goLogin());
        return list;
    }

    private RestRequest goLogin() {
        return new ContextParamRequest() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return loginPath;
            }

            @Override
            public void run() {
                final RequestContext requestContext = getParam();
                // custom is read before the thread hop and captured for use inside the runnable.
                final Object custom = requestContext.custom;
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // instanceof already rejects null. Only a Boolean true takes the dialog
                        // path; for example, custom = false falls through to the full login
                        // screen.
                        if (custom != null && custom instanceof Boolean){
                            boolean canDirectExitWithoutLogin = (boolean) custom;
                            if (canDirectExitWithoutLogin){
                                showLoginDialog(requestContext.context);
                                return;
                            }
                        }
                        NavigationHelper.toLogin(requestContext.context, true, false);
                    }
                });
            }
        };
    }

    /**
     * activity是否有效
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid(Activity lifeCycleActivity) {
        if (lifeCycleActivity == null) {
            return false;
        }
        if (lifeCycleActivity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so the SDK check guards the call; on older devices
        // only null and finishing activities are rejected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && lifeCycleActivity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Callable directly as well as from goLogin; it returns without effect when the activity fails
     * checkActivityValid.
     */
    public void showLoginDialog(final Activity lifeCycleActivity) {
        if (!checkActivityValid(lifeCycleActivity)) {
            return;
        }
        CoreApiManager.getInstance().getApi(BaseActivityApi.class).showLoginDialog(lifeCycleActivity);
    }
}
