package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

/**
 * Login state and login navigation, as the plug-in's bridge offers them.
 */
public abstract class LoginApi extends BaseApi {

    /**
     * Handles a kick-off notice from the server for the given account.
     */
    public abstract void dokickoff(Context context, byte[] jdata, int ntcid, long kickedUid, boolean isGroupKick,
                                   boolean isLiveRoom, String macAddr);

    public abstract boolean isLogined();

    public abstract void goToLogin(Context context);
}
