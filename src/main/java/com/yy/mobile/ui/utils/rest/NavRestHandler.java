package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.callback.NavCallback;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.i.LaunchStatistic;

/**
 * Restfulapi，
 * <p/>
 * mActivity.runOnUiThread内执行。
 */
public class NavRestHandler extends RestDispatcher implements RestNavigator {
    private static final String TAG = "NavRestHandler";

    /**
     * Lazily created singleton. getInstance is synchronized, so concurrent first calls still
     * create only one instance.
     */
    private static NavRestHandler instance;

    public static synchronized NavRestHandler getInstance() {
        if (instance == null) {
            instance = new NavRestHandler();
        }
        return instance;
    }

    private NavRestHandler() {
    }

    /**
     * @param activity the activity of js context
     * @param uri      the uri to Restful, ^.+://([^\?]+)
     * @see #handleNav(Activity, Uri, Object) for more.
     */
    @Override
    @Deprecated
    public void handleNav(Activity activity, Uri uri) {
        // Same as the three-argument form, with no custom object.
        handleNav(activity, uri, null);
    }

    /**
     * @param activity the activity of js context
     * @param uri      the uri to Restful, ^.+://([^\?]+)
     * @param custom   the custom object
     * @see RestDispatcher for more.
     */
    @Override
    @Deprecated
    public void handleNav(Activity activity, Uri uri, Object custom) {
        RequestContext context = new RequestContext();
        context.context = activity;
        context.uri = uri;
        context.custom = custom;

        try {
            // Unsupported routes are only logged, so the caller gets no signal that nothing
            // happened.
            super.handleUri(uri, context);
        } catch (RestAPINotSupportException e) {
            MLog.error(TAG, "restdev, RestAPINotSupportException occurs, e = " + e);
        }
    }

    /**
     * @param activity the activity of js context
     * @param url      the url to Restful
     */
    @Override
    @Deprecated
    public void handleNavString(Activity activity, String url) {
        handleNavString(activity, url, null);
    }

    @Override
    public void handleNavString(Activity activity, String url, Object custom) {

        try {
            handleNavgationString(activity, url, custom);
        } catch (RestAPINotSupportException e) {
            MLog.error(TAG, "restdev, RestAPINotSupportException occurs, e = " + e);
        }
    }

    public void handleNavgationString(Activity activity, String url, Object custom) throws RestAPINotSupportException {
        // judge null
        if (null != url) {
            // Surrounding whitespace is trimmed before parsing and matching.
            url = url.trim();
        }
        boolean isFromOtherApp = false;
        if (url != null) {
            Uri targetUri = Uri.parse(url);
            String isFromOtherAppStr = targetUri.getQueryParameter("isFromOtherApp");
            // Boolean.valueOf gives false for a missing parameter. Only "true", in any case,
            // counts.
            isFromOtherApp = Boolean.valueOf(isFromOtherAppStr);
        }


        if (isFromOtherApp) {
            // 3: launched from another app
            LaunchStatistic.setFromType(3, 0L);
        }

        RequestContext context = new RequestContext();
        context.context = activity;
        context.custom = custom;

        // A null or empty url leaves context.uri null, but the raw url is still handed to the
        // dispatcher.
        if (!StringUtils2.empty(url)) {
            Uri uri = Uri.parse(url);
            context.uri = uri;
        }
        // Unlike the other variants, this one lets RestAPINotSupportException reach the caller.
        super.handleUriString(url, context);
    }

    /**
     * @param activity the activity of js context
     * @param url      the url to Restful
     * @param custom   the custom object
     * @param callback called when the url is not supported
     */
    @Override
    @Deprecated
    public void handleNavString(Activity activity, String url, Object custom, RestCallback callback) {
        if (null != url) {
            url = url.trim();
        }
        RequestContext context = new RequestContext();
        context.context = activity;
        context.custom = custom;
        if (!StringUtils2.empty(url)) {
            Uri uri = Uri.parse(url);
            context.uri = uri;
        }
        try {
            super.handleUriString(url, context);
        } catch (RestAPINotSupportException e) {
            if (callback != null) {
                // The callback fires only for unsupported routes, and the error is logged after
                // it.
                callback.onCallback(activity, url, custom);
            }
            MLog.error(TAG, "restdev, RestAPINotSupportException occurs, e = " + e);
        }
    }

    /**
     * Reports the result to the given ARouter navigation callback.
     */
    @Override
    @Deprecated
    public void handleNavString(Activity activity, String url, Object custom, Postcard postcard, NavCallback callback) {
        if (null != url) {
            url = url.trim();
        }
        RequestContext context = new RequestContext();
        context.context = activity;
        context.custom = custom;
        if (!StringUtils2.empty(url)) {
            Uri uri = Uri.parse(url);
            context.uri = uri;
        }

        try {
            super.handleUriString(url, context);
        } catch (RestAPINotSupportException e) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return;
        }

        // Reached only when the URL was handled, so an unsupported URL gets onLost alone.
        if (callback != null) {
            callback.onArrival(postcard);
        }

    }
}
