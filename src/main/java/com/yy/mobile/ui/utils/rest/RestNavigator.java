/*
 * Declares deprecated entry points for handling navigation from an activity, given either a Uri or
 * a URL string. Variants optionally take a param or data object, a RestCallback, or an ARouter
 * Postcard together with a NavCallback. Only the three-argument string variant declares
 * RestAPINotSupportException.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.callback.NavCallback;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;

@Deprecated
public interface RestNavigator {
    @Deprecated
    void handleNav(Activity activity, Uri uri, Object param);

    @Deprecated
    void handleNavString(Activity activity, String uri, Object param, RestCallback callback);

    @Deprecated
    void handleNavString(Activity activity, String url, Object data) throws RestAPINotSupportException;

    @Deprecated
    void handleNavString(Activity activity, String url, Object data, Postcard routePostcard,
                         NavCallback navCallback);

    @Deprecated
    void  handleNavString(Activity activity, String url);

    @Deprecated
    void handleNav(Activity activity, Uri uri);
}
