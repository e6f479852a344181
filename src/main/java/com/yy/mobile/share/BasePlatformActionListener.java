package com.yy.mobile.share;

import java.util.HashMap;

/**
 * Outcome of an authorize, share or user-info action on a platform; action says which one.
 */
public interface BasePlatformActionListener {

    void onComplete(BasePlatform platform, int action, HashMap<String, Object> res);

    void onError(BasePlatform platform, int action, Throwable error);

    void onCancel(BasePlatform platform, int action);
}
