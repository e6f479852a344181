/*
 * Mutable holder of one status int, publicly writable after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class StatusEvent {
    public int status = 0;

    public StatusEvent(int status) {
        this.status = status;
    }

}
