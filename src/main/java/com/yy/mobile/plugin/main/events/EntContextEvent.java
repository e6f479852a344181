/*
 * Couples a TypeRangeProvider with an EntRequest. The fields are named entProtocol and entContext
 * and are exposed under those getter names, with both references kept as passed in.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.EntRequest;

public final class EntContextEvent {
    private final TypeRangeProvider entProtocol;

    private final EntRequest entContext;

    public EntContextEvent(TypeRangeProvider entProtocol, EntRequest entContext){
        this.entProtocol = entProtocol;
        this.entContext = entContext;
    }

    public TypeRangeProvider getEntProtocol() {
        return entProtocol;
    }

    public EntRequest getEntContext() {
        return entContext;
    }
}
