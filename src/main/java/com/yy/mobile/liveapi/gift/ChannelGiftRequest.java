/*
 * Wraps a ChannelGiftExtra and turns it into a protocol object through the GiftCoreApi registered
 * with CoreApiManager.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class ChannelGiftRequest extends GiftRequest {
    public ChannelGiftExtra channelGift;

    @Override
    public TypeRangeProvider toProtocol() {
        GiftCoreApi api =
                CoreApiManager.getInstance().getApi(GiftCoreApi.class);
        // When no GiftCoreApi is registered, this returns null instead of throwing, so callers
        // must check the result.
        if (api != null) {
            return api.buildChannelGift(channelGift);
        }
        return null;
    }

    public ChannelGiftRequest() {
    }
}
