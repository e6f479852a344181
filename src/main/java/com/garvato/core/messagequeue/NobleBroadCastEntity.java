/*
 * Queueable noble broadcast with two possible sources: each constructor fills either mBCBean or
 * identity and leaves the other null. mSid and mSsid are left for callers to set.
 */
package com.garvato.core.messagequeue;

import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.bean.NobleCommenBCBean;

public class NobleBroadCastEntity extends BroadCastEntity {

    public NobleCommenBCBean mBCBean;

    public long mSid;
    public long mSsid;

    public NobleBroadCastEntity(NobleCommenBCBean bbcBean) {
        this.mBCBean = bbcBean;
    }

    public EntIdentity.BuyNobleBcInfo identity;

    public NobleBroadCastEntity(EntIdentity.BuyNobleBcInfo bbcBean) {
        this.identity = bbcBean;
    }
}
