/*
 * Registers a router service at the path /Login/Main. When the router runs it, the service ignores
 * the URI and the bundle and only opens the login dialog for the given context.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.bizmodel.login.LoginUtil;

@Route(path = "/Login/Main")
public class LoginRouteService implements BusinessService {

    /**
     * Left empty, so run does not depend on any setup done here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void run(Uri uri, @Nullable Context context, Bundle bundle) {
        // The context is marked nullable and is passed on unchecked.
        LoginUtil.showLoginDialog(context);
    }
}
