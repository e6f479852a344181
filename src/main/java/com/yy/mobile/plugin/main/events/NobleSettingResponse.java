/*
 * Immutable wrapper around one NobleActFlashLightRsp object, set once in the constructor and
 * returned unchanged by getRsp.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.noble.NobleProtocols2.NobleActFlashLightRsp;

public final class NobleSettingResponse {
    private final com.garvato.core.noble.NobleProtocols2.NobleActFlashLightRsp rsp;

    public NobleSettingResponse(NobleActFlashLightRsp rsp) {
        this.rsp = rsp;
    }

    public NobleActFlashLightRsp getRsp() {
        return rsp;
    }
}
