/*
 * Immutable result pairing a list of Uint64 message ids with a CoreError.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;

import java.util.List;

public final class MessageIdsResult {
    /**
     * The list is held by reference, so its contents can still change after construction.
     */
    private final List<Uint64> messageIdList;
    private final CoreError error;

    public MessageIdsResult(List<Uint64> messageIdList, CoreError error){
        this.messageIdList = messageIdList;
        this.error = error;
    }

    public List<Uint64> getMessageIdList() {
        return messageIdList;
    }

    public CoreError getError() {
        return error;
    }
}
