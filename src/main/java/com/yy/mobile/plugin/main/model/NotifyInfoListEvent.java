/*
 * Immutable bundle of a MessageNotifyCenterInfo list, a CoreError and a from string, field for
 * field the same as NotifyInfoListResult.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

import java.util.List;

public final class NotifyInfoListEvent {
    private final List<MessageNotifyCenterInfo> infos;
    private final CoreError error;
    private final String mFrom;

    /**
     * The list reference is kept as given, not copied, so the event and its creator see the same
     * list.
     */
    public NotifyInfoListEvent(List<MessageNotifyCenterInfo> infos, CoreError error, String from) {
        this.infos = infos;
        this.error = error;
        this.mFrom = from;
    }

    public List<MessageNotifyCenterInfo> getInfos() {
        return infos;
    }

    public CoreError getError() {
        return error;
    }

    public String getFrom() {
        return mFrom;
    }
}
