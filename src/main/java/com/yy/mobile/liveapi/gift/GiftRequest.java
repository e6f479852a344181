/*
 * Root type for gift requests; each subclass converts itself with toProtocol.
 */
package com.yy.mobile.liveapi.gift;

import com.garvato.core.ent.protos.TypeRangeProvider;

/**
 * 所有礼物的顶层抽象
 */
public abstract class GiftRequest {
    abstract public TypeRangeProvider toProtocol();
}
