/*
 * Base whose subclasses each turn their own payload into a TypeRangeProvider.
 */
package com.yy.mobile.liveapi.gift;

import com.garvato.core.ent.protos.TypeRangeProvider;

public abstract class GiftProtocol {
    public abstract TypeRangeProvider toEntProtocol();
}
