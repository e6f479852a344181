/*
 * Mutable forward status report for an app, a sub sid and a publish id; every field is public and
 * writable.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class NotifyForwardStatusEvent {

    /**
     * Status values 0 to 4. The field defaults to 0, and the constructor stores any int it is
     * given.
     */
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;

    public int appId = 0;
    public int status = 0;
    public long subSid = 0;
    public int publishId = 0;

    public NotifyForwardStatusEvent(int appId, int status, long subSid, int publishId) {
        this.appId = appId;
        this.status = status;
        this.subSid = subSid;
        this.publishId = publishId;
    }

}
