package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/**
 * Immutable holder of a list of Uint32-to-string maps, identical in shape to MsgListPage but a
 * separate type.
 */
public final class MsgListResult {
    private final List<Map<Uint32, String>> msgList;

    public MsgListResult(List<Map<Uint32, String>> msgList) {
        this.msgList = msgList;
    }

    public List<Map<Uint32, String>> getMsgList() {
        return msgList;
    }
}
