/*
 * Immutable action result pairing a buddy id with that buddy's VipInfo. Both are set once in the
 * constructor and read through getters; the result type is kotlin Unit.
 */
package com.garvato.core.vip.info.buddy;

import com.yy.mobile.model.ActionResult;
import com.garvato.core.vip.info.VipInfo;

import kotlin.Unit;

public class BuddyVipChange implements ActionResult<Unit> {

    private final long buddyId;
    private final VipInfo imVipInfo;

    public BuddyVipChange(long buddyId, VipInfo imVipInfo) {
        this.buddyId = buddyId;
        this.imVipInfo = imVipInfo;
    }

    public long getBuddyId() {
        return buddyId;
    }

    public VipInfo getImVipInfo() {
        return imVipInfo;
    }
}
