/*
 * Carries a single sender uid as an ActionResult typed to Integer; the uid is set at construction
 * and can be replaced through the setter.
 */
package com.garvato.liveapi.session;

import com.yy.mobile.model.ActionResult;

public class FromUidParams implements ActionResult<Integer> {
    public FromUidParams(long fromUid){
        this.fromUid = fromUid;
    }

    private long fromUid;

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }
}
