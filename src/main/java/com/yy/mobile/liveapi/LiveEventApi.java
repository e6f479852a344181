/*
 * Declares one operation that sends a MessageInfo, a mutable holder of a message string, two
 * further string fields and a flag, with no checks or defaults.
 */
package com.yy.mobile.liveapi;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class LiveEventApi extends BaseApi {

    public static class MessageInfo {
        public String msg;
        public String fieldOne;
        public String fieldTwo;
        public boolean isFlagged;
    }

    public abstract void sendMessage(MessageInfo info);

}
