/*
 * Abstract translator from gift parameter objects to TypeRangeProvider values; each of the three
 * GiftProtocol subclasses calls one of its methods.
 */
package com.yy.mobile.liveapi.gift;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.List;
import java.util.Map;

public abstract class GiftTranslateApi extends BaseApi {

    public abstract TypeRangeProvider translatePaid(List<PaidGiftParams> paidGifts);

    /**
     * Overload that takes an extra string map; PaidGiftProtocol calls only the single-argument
     * form.
     */
    public abstract TypeRangeProvider translatePaid(List<PaidGiftParams> paidGifts, Map<String, String> bc);

    public abstract TypeRangeProvider translateCombo(ComboGiftParams comboInfo);

    public abstract TypeRangeProvider translateComboNotifyAll(ComboNotifyParams comboInfo);
}
