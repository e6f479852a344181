/*
 * Holder with final fields for a notify-center info list, a CoreError and a from string, the same
 * fields as NotifyCenterInfoFetchResult.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

import java.util.List;

public final class NotifyCenterInfoListResult {
    private final List<MessageNotifyCenterInfo> infos;
    private final CoreError error;
    private final String mFrom;

    /**
     * Values are stored as given; the list is not copied, so the caller's later changes show
     * through getMessageNotifyCenterInfoList.
     */
    public NotifyCenterInfoListResult(List<MessageNotifyCenterInfo> infos, CoreError error, String from) {
        this.infos = infos;
        this.error = error;
        this.mFrom = from;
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
