/*
 * Base message type that passes its Uint32 type and uri to TypeRange; isNotification returns false
 * unless a subclass overrides it.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRange;

/**
 * Mobile Live Message Base class
 */
public abstract class MobileLiveMessage extends TypeRange {
    public MobileLiveMessage(Uint32 pType, Uint32 pUri) {
        super(pType, pUri);
    }

    public boolean isNotification() {
        return false;
    }


}
