/*
 * Immutable record of a status for one port, with the status values named in the nested Status
 * holder.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class PortStatusEvent {
    public final short port;
    public final int status;

    public PortStatusEvent(short port, int status) {
        this.port = port;
        this.status = status;
    }

    /**
     * Status codes run from 0 to 4; nothing checks the status field against them.
     */
    public static class Status {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }
}
