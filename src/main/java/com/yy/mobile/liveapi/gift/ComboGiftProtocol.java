/*
 * Wraps one ComboGiftParams and turns it into a TypeRangeProvider through
 * GiftTranslateApi.translateCombo, returning null when the translator lookup yields null.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class ComboGiftProtocol extends GiftProtocol {
    public ComboGiftParams comboInfo;

    @Override
    public TypeRangeProvider toEntProtocol() {
        GiftTranslateApi translateApi = CoreApiManager.getInstance().getApi(GiftTranslateApi.class);
        if (translateApi != null) {
            return translateApi.translateCombo(comboInfo);
        }
        return null;
    }
}
