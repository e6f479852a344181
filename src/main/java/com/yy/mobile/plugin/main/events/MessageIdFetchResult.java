/*
 * Holder with final fields for a list of Uint64 message ids and a CoreError.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;

import java.util.List;

public final class MessageIdFetchResult {
    private final List<Uint64> messageIds;
    private final CoreError error;

    /**
     * Identical in shape to MessageIdListResult; the list reference is kept without copying.
     */
    public MessageIdFetchResult(List<Uint64> messageIds, CoreError error) {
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
