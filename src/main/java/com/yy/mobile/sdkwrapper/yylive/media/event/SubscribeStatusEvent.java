/*
 * Immutable pair of a short code and an int status.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class SubscribeStatusEvent {
    public final short code;
    public final int status;

    public SubscribeStatusEvent(short code, int status) {
        this.code = code;
        this.status = status;
    }

    /**
     * Lists int values 0 to 4 for the code field. Because the field is a short, comparisons with
     * these constants widen it to int.
     */
    public static class Code {
        public static final int NONE = 0;
        public static final int REQUEST = 1;
        public static final int RESPONSE = 2;
        public static final int TIMEOUT = 3;
        public static final int ERROR = 4;
    }
}
