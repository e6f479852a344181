/*
 * Immutable status report for one stream, carrying a map with String keys and String values that
 * is stored by reference.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

public class StreamStatusEvent {

    /**
     * Groups the int constants 0 to 4; nothing in this class reads them.
     */
    public static class Key {
        public static final int KEY_0 = 0;
        public static final int KEY_1 = 1;
        public static final int KEY_2 = 2;
        public static final int KEY_3 = 3;
        public static final int KEY_4 = 4;
    }

    public final long streamId;
    public final int status;
    public final Map<String, String> stringDatas;

    public StreamStatusEvent(long streamId, int status, Map<String, String> stringDatas) {
        this.streamId = streamId;
        this.status = status;
        this.stringDatas = stringDatas;
    }
}
