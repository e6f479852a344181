/*
 * Abstract bridge API that returns a map of UserInfo keyed by uid and an icon Drawable for a given
 * uid.
 */
package com.yy.mobile.liveapi.user;

import android.graphics.drawable.Drawable;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.user.UserInfo;

import java.util.Map;

public abstract class LiveUserApi extends BaseApi {
    public abstract Map<Long,UserInfo> getUserInfoMap();

    public abstract Drawable getIconDrawable(long uid);
}
