/*
 * Immutable status report for one stream id, with extra string parameters kept by reference and
 * the status codes named in Status.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

public class StreamStatusEvent {
    public final long streamId;
    public final int status;
    public final Map<String, String> params;

    public StreamStatusEvent(long streamId, int status, Map<String, String> params) {
        this.streamId = streamId;
        this.status = status;
        this.params = params;
    }

    /**
     * Codes 0 to 4 as noted below; the status field is not checked against them, so other values
     * pass through unchanged.
     */
    public static class Status {
        //异常断开
        public static final int VALUE_0 = 0;
        //正常结束
        public static final int VALUE_1 = 1;
        //正常开始
        public static final int VALUE_2 = 2;
        //推流流不存在
        public static final int VALUE_3 = 3;
        //拉流流不存在
        public static final int VALUE_4 = 4;
    }
}
