package com.yy.mobile.ui.utils.rest.base;

import android.app.Activity;
import android.net.Uri;

/**
 * What a navigation request runs with: the calling activity, the URL and the caller's object.
 */
public class RequestContext {
    public Activity context;
    public Uri uri;
    public Object custom;
}
