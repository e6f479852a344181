/*
 * Result of a mic up or down command: res holds the result and cmd names the command it answers,
 * on top of the MicEvent fields. No change flag is overridden.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 结果通知
 */
public class ResultEvent extends MicEvent {
    private final int res; // 结果
    private final int cmd; // 属于哪条上下麦指令

    public ResultEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                       List<Long> downUids, int res, int cmd) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.res = res;
        this.cmd = cmd;
    }

    public int getRes() {
        return res;
    }

    public int getCmd() {
        return cmd;
    }
}
