/*
 * Immutable state code for one user id, with no named values for the code.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class UserStateEvent {
    public final long uid;
    public final int state;
    public UserStateEvent(long uid, int state) {
        this.uid = uid;
        this.state = state;
    }
}
