/*
 * Holder with final fields for a Uint64 message-id list and a CoreError, each returned unchanged
 * by its getter.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;

import java.util.List;

public final class MessageIdListResult {
    private final List<Uint64> messageIds;
    private final CoreError error;

    /**
     * Neither argument is checked, so either may be null when read back.
     */
    public MessageIdListResult(List<Uint64> messageIds, CoreError error) {
        this.messageIds = messageIds;
        this.error = error;
    }

    public List<Uint64> getMessageIdList() {
        return messageIds;
    }

    public CoreError getError() {
        return error;
    }
}
