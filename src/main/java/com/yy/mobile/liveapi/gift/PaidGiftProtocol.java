/*
 * Holds a list of PaidGiftParams and converts it with the single-argument translatePaid, so no
 * extra map is passed; null comes back when the translator lookup yields null.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.List;

public class PaidGiftProtocol extends GiftProtocol {
    public List<PaidGiftParams> paidGifts;

    @Override
    public TypeRangeProvider toEntProtocol() {
        GiftTranslateApi translateApi = CoreApiManager.getInstance().getApi(GiftTranslateApi.class);
        if (translateApi != null) {
            return translateApi.translatePaid(paidGifts);
        }
        return null;
    }
}
