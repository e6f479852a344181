/*
 * Immutable event wrapping one VipInfo, set at construction and read through getVip.
 */
package com.garvato.core.vip.event;

import com.garvato.core.vip.VipInfo;

public class VipEvent {

    private final VipInfo vip;

    public VipEvent(VipInfo vip) {
        this.vip = vip;
    }

    public VipInfo getVip() {
        return vip;
    }
}
