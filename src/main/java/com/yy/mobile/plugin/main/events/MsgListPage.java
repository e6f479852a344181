package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/**
 * Immutable holder of a list of maps from Uint32 keys to strings; the list is kept by reference.
 */
public final class MsgListPage {
    private final List<Map<Uint32, String>> msgList;

    public MsgListPage(List<Map<Uint32, String>> msgList) {
        this.msgList = msgList;
    }

    public List<Map<Uint32, String>> getMsgList() {
        return msgList;
    }
}
