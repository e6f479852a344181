package com.yy.mobile.share;

import java.util.HashMap;

/**
 * Told how an action on a share platform (a share, a user query, an authorisation) ended.
 */
public interface BasePlatformActionListener {
    void onComplete(BasePlatform platform, int action, HashMap<String, Object> res);

    void onError(BasePlatform platform, int action, Throwable error);

    void onCancel(BasePlatform platform, int action);
}
