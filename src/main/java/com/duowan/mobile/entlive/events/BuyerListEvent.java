/*
 * Carries a list of BuyerBean, and the constructor keeps the caller's list reference without
 * copying it.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BuyerBean;

import java.util.List;

public final class BuyerListEvent {

    public final List<BuyerBean> buyers;

    public BuyerListEvent(List<BuyerBean> buyers) {
        this.buyers = buyers;
    }
}
