/*
 * Holds one NTCommonInfo in a public final field set at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.NTCommonInfo;

public final class NTCommonEvent {

    public final NTCommonInfo commonInfo;

    public NTCommonEvent(NTCommonInfo info) {
        commonInfo = info;
    }
}
