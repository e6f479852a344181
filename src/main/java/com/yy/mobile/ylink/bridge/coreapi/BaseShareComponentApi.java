package com.yy.mobile.ylink.bridge.coreapi;

/**
 * Statistics of the share panel: which platform a share went to and which shares succeeded.
 */
public abstract class BaseShareComponentApi extends BaseApi {

    public abstract void shareTypeStatic(String pid, int thirdPlat);

    public abstract void shareSuccessStatic(String pid, int thirdPlat);
}
