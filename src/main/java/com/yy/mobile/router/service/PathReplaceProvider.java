/*
 * Path-replace service for the router. Each URI passed through forUri has its channel join token
 * added or replaced, while string paths are returned unchanged.
 */
package com.yy.mobile.router.service;

import android.content.Context;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.PathReplaceService;
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil;

@Route(path = "/arouter/service/pathReplace")
public class PathReplaceProvider implements PathReplaceService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Uri forUri(Uri uri) {
        Uri uriWithToken = JoinChannelTokenUtil.addOrReplaceChannelUrlToken(uri);
        return uriWithToken;
    }

    @Override
    public String forString(String path) {
        // String-based routing therefore bypasses the token rewrite.
        return path;
    }
}
