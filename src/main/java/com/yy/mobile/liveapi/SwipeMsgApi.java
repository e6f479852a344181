/*
 * Abstract BaseApi contract taking a SwipeMsg.
 */
package com.yy.mobile.liveapi;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class SwipeMsgApi extends BaseApi {
    public abstract void setSwipToNextMsg(SwipeMsg msg);

    /**
     * Plain mutable holder: one swipe flag and three text fields, with no validation.
     */
    public static class SwipeMsg {
        public boolean swipeEnabled;
        public String msg;
        public String nextMsgTitle;
        public String nextMsgSubtitle;
    }


}
