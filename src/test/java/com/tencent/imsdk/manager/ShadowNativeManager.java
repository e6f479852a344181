package com.tencent.imsdk.manager;

import com.tencent.imsdk.BaseConstants;
import com.tencent.imsdk.common.ICallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the IM SDK's native library (libImSDK) does not exist on the JVM. With the SDK
 * instrumented (robolectric.properties) its native calls do nothing, and a login fails with the
 * SDK's own network error, as it does on a device with no connection. Registered for all tests in
 * robolectric.properties.
 */
@Implements(NativeManager.class)
public class ShadowNativeManager {

    @Implementation
    protected static void nativeLogin(String identifier, String userSig, boolean autoLogin, ICallback callback) {
        callback.fail(BaseConstants.ERR_SDK_NET_DISCONNECT, "network disconnected");
    }
}
