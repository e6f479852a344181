/*
 * Carries one TapeData reference, stored as given, so it can be passed on as a single typed event.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.mobilelive.TapeData;

public final class DataInfoHolder {
    private final TapeData dataInfo;

    public DataInfoHolder(TapeData dataInfo) {
        this.dataInfo = dataInfo;
    }

    public TapeData getDataInfo() {
        return dataInfo;
    }
}
