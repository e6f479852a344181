/*
 * Holds one swipe-to-next-message listener in a public field; each set replaces the last, and
 * passing null clears it.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.SwipeMsgApi;

public class SwipeToNextMsgApiImpl extends SwipeMsgApi {
    public SwipeMsg swipeToNextMsgListener;

    @Override
    public void setSwipToNextMsg(SwipeMsg swipeToNextMsgListener) {
        this.swipeToNextMsgListener = swipeToNextMsgListener;
    }
}
