/*
 * Called with each H5 push that matched a registration's biz.
 */
package com.garvato.core.h5push;

public interface H5PushCallback {
    void onReceiveH5RegisteredPush(H5PushResult h5PushResult);
}
