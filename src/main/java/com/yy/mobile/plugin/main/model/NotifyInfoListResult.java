/*
 * Immutable bundle of a MessageNotifyCenterInfo list, a CoreError and a from string, with the same
 * shape as NotifyInfoListEvent.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

import java.util.List;

public final class NotifyInfoListResult {
    private final List<MessageNotifyCenterInfo> infos;
    private final CoreError error;
    private final String mFrom;

    /**
     * No copy or null check is made; getInfos returns the exact list passed in, so edits to it by
     * either side are shared.
     */
    public NotifyInfoListResult(List<MessageNotifyCenterInfo> infos, CoreError error, String from) {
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
