/*
 * Request holding a list of TreasureGiftExtra gifts. The list is converted through the simple list
 * builder of GiftCoreApi, which takes no extend info.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.List;

public class GiftListRequest extends GiftRequest {
    public List<TreasureGiftExtra> gifts;

    @Override
    public TypeRangeProvider toProtocol() {
        GiftCoreApi api =
                CoreApiManager.getInstance().getApi(GiftCoreApi.class);
        // Returns null when no GiftCoreApi is registered.
        if (api != null) {
            return api.buildGiftListSimple(gifts);
        }
        return null;
    }


    public GiftListRequest() {

    }
}
