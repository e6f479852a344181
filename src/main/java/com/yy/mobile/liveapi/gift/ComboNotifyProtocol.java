/*
 * Wraps ComboNotifyParams and converts it through GiftTranslateApi.translateComboNotifyAll; if the
 * translator lookup yields null, toEntProtocol returns null instead of a provider.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class ComboNotifyProtocol extends GiftProtocol {
    public ComboNotifyParams notifyAllInfo;

    @Override
    public TypeRangeProvider toEntProtocol() {
        GiftTranslateApi translateApi = CoreApiManager.getInstance().getApi(GiftTranslateApi.class);
        if (translateApi != null) {
            return translateApi.translateComboNotifyAll(notifyAllInfo);
        }
        return null;
    }
}
