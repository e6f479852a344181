/*
 * Immutable argument object carrying one buddy id, with a readable toString for logging.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UnreadMsgCountArgs implements ActionResult<Void> {

    private final long buddyId;

    public UnreadMsgCountArgs(long buddyId) {
        this.buddyId = buddyId;
    }

    public long getBuddyId() {
        return buddyId;
    }


    @Override
    public String toString() {
        // For buddyId 42 this produces RequestUnreadMsgCountEventArgs{buddyId=42}. The label
        // differs from the class name, so log searches must use this label.
        final StringBuilder sb = new StringBuilder("RequestUnreadMsgCountEventArgs{");
        sb.append("buddyId=").append(buddyId);
        sb.append('}');
        return sb.toString();
    }
}
