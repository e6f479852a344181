/*
 * Abstract base for mobile-live requests that forwards a service id and command id pair to
 * TypeRange, and reports no long polling unless a subclass overrides isLongPoll.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRange;

public abstract class MobileLiveBaseRequest extends TypeRange {

    /**
     * Instantiates a new mobile live base request.
     */
    public MobileLiveBaseRequest(Uint32 sv, Uint32 sc) {
        super(sv, sc);
    }

    /**
     * 是否需要长轮询
     */
    public boolean isLongPoll() {
        return false;
    }
}
