/*
 * Immutable pairing of a list of classify-and-message infos with a CoreError, both set once at
 * construction.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterClassifyAndMessageInfo;

import java.util.List;

public final class ClassifyMessageListResult {
    private final List<MessageNotifyCenterClassifyAndMessageInfo> infos;
    private final CoreError error;

    /**
     * The list is kept by reference, not copied, so later changes by whoever built it show through
     * getInfos.
     */
    public ClassifyMessageListResult(List<MessageNotifyCenterClassifyAndMessageInfo> infos, CoreError error) {
        this.infos = infos;
        this.error = error;
    }

    public List<MessageNotifyCenterClassifyAndMessageInfo> getInfos() {
        return infos;
    }

    public CoreError getError() {
        return error;
    }
}
