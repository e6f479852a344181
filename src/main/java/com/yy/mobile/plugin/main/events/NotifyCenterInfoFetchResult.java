/*
 * Holder with final fields for a notify-center info list, a CoreError and a from string.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

import java.util.List;

public final class NotifyCenterInfoFetchResult {
    private final List<MessageNotifyCenterInfo> infos;
    private final CoreError error;
    private final String mFrom;

    public NotifyCenterInfoFetchResult(List<MessageNotifyCenterInfo> infos, CoreError error, String from) {
        this.infos = infos;
        this.error = error;
        // Assigned without this., which works here because the parameter is named from, not mFrom;
        // the list above is stored by reference.
        mFrom = from;
    }

    public List<MessageNotifyCenterInfo> getMessageNotifyCenterInfoList() {
        return infos;
    }

    public CoreError getError() {
        return error;
    }

    public String getFrom() {
        return mFrom;
    }
}
