/*
 * Extends LiveApiCallback with one method that delivers a path paired with a JSON string.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.liveapi.callback.LiveApiCallback;

public interface MobileLiveCallback extends LiveApiCallback {
    void sendMessage(String path, String json);
}
