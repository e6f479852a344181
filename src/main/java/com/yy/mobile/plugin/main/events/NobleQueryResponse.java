package com.yy.mobile.plugin.main.events;

import com.garvato.core.noble.NobleProtocols2.NobleGrowupCardRsp;

/**
 * Immutable wrapper around one NobleGrowupCardRsp object, set once in the constructor and returned
 * unchanged by getRsp.
 */
public final class NobleQueryResponse {
    private final com.garvato.core.noble.NobleProtocols2.NobleGrowupCardRsp rsp;

    public NobleQueryResponse(NobleGrowupCardRsp rsp) {
        this.rsp = rsp;
    }

    public NobleGrowupCardRsp getRsp() {
        return rsp;
    }
}
