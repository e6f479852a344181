/*
 * Immutable wrapper around one NobleSetFlashLightRsp object, set once in the constructor and
 * returned unchanged by getRsp.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.noble.NobleProtocols2.NobleSetFlashLightRsp;

public final class NobleWriteResponse {
    private final com.garvato.core.noble.NobleProtocols2.NobleSetFlashLightRsp rsp;

    public NobleWriteResponse(NobleSetFlashLightRsp rsp) {
        this.rsp = rsp;
    }

    public NobleSetFlashLightRsp getRsp() {
        return rsp;
    }
}
