// Stand-in for the JNI entry of the native signal SDK (com.bratevik.jni.YYSdk), which no registry
// serves: without the native library there is no signal connection, so queries find nothing,
// requests are not sent, no local socket is open and init never succeeds.
package com.bratevik.jni;

import com.bratevik.base.SdkApi;

public class YYSdk {
    private final SdkApi mApi;

    /** The api receives the native layer's callbacks; none come without the native SDK. */
    public YYSdk(SdkApi api) {
        mApi = api;
    }

    /** The native library is not there: nothing is started. */
    public void init(byte[] libPath) {
    }

    /** False: the native SDK never starts. */
    public boolean isInit() {
        return false;
    }

    /** Nothing is cached without the native SDK: an empty answer. */
    public static byte[] queryInfo(int module, int type, long key) {
        return new byte[0];
    }

    /** Returns -1: the request cannot be sent. */
    public static int sendRequest(int modType, int reqType, byte[] data) {
        return -1;
    }

    /** Returns 0: no local socket is open. */
    public static int getLocalSockPort() {
        return 0;
    }

    public static void DeInitSDK() {
    }
}
