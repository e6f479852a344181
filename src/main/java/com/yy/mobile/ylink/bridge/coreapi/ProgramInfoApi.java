/*
 * Declares abstract program-info actions: opening push settings, opening a profile, and an
 * IM-based anchor nickname request.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

public abstract class ProgramInfoApi extends BaseApi{

    public abstract void showPushSettingActivity(Context context);

    public abstract void showProfileActivity(Context activity, long uid, int i, boolean b);

    public abstract void getAnchorNickNameByIM(final long recordId);

}
