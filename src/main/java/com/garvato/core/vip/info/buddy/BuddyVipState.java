/*
 * Immutable ActionResult carrying a buddy id and that buddy's VipInfo, fixed at construction. Its
 * fields and getters match BuddyVipChange, so only the class type tells the two apart.
 */
package com.garvato.core.vip.info.buddy;

import com.yy.mobile.model.ActionResult;
import com.garvato.core.vip.info.VipInfo;

import kotlin.Unit;

public class BuddyVipState implements ActionResult<Unit> {

    private final long buddyId;
    private final VipInfo imVipInfo;

    public BuddyVipState(long buddyId, VipInfo imVipInfo) {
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
