/*
 * Wraps one NobleGiftExtra and builds its protocol object with the noble builder of the registered
 * GiftCoreApi.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class NobleGiftRequest extends GiftRequest {
    public NobleGiftExtra nobleGift;

    @Override
    public TypeRangeProvider toProtocol() {
        GiftCoreApi api =
                CoreApiManager.getInstance().getApi(GiftCoreApi.class);
        // Returns null when no GiftCoreApi is registered.
        if (api != null) {
            return api.buildNobleGift(nobleGift);
        }
        return null;
    }

    public NobleGiftRequest() {
    }
}
