/*
 * Abstract bridge API that builds TypeRangeProvider protocol objects from gift extras. Each gift
 * request class looks it up through CoreApiManager and calls one of these builders.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.List;
import java.util.Map;

public abstract class GiftCoreApi extends BaseApi{
    public  abstract TypeRangeProvider  buildNobleGift(NobleGiftExtra nobleGiftRequest);

    public  abstract TypeRangeProvider  buildChannelGift(ChannelGiftExtra request);

    /**
     * Only this list builder takes extend info; GiftListRequest calls the simple one below, which
     * has no map.
     */
    public abstract TypeRangeProvider buildGiftList(List<TreasureGiftExtra> request, Map<String, String> extendInfo);

    public abstract TypeRangeProvider buildGiftListSimple(List<TreasureGiftExtra> request);

}
