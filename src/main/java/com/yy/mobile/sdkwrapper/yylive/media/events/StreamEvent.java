/*
 * Immutable record of one stream id and its integer-keyed metadata map, held by reference as
 * passed.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

public class StreamEvent {
    public final long streamId;
    public final Map<Integer, Integer> metaData;

    public StreamEvent(long streamId, Map<Integer, Integer> metaData) {
        this.streamId = streamId;
        this.metaData = metaData;
    }

    /**
     * Named type codes 0 to 4; StreamEvent itself has no type field, so nothing here ties a code
     * to an instance.
     */
    public static class Type {
        // Java type:int
        public static final int VALUE_0 = 0;
        // Java type:int
        public static final int VALUE_1 = 1;
        // Java type:int
        public static final int VALUE_2 = 2;
        // Java type:int
        public static final int VALUE_3 = 3;
        // Java type:int
        public static final int VALUE_4 = 4;
    }
}
