/*
 * Immutable action result pairing a uid string with an integer switch flag, both fixed at
 * construction and exposed through getters.
 */
package com.garvato.core.userswitch;

import com.yy.mobile.model.ActionResult;

public class UidSwitchFlag implements ActionResult<Integer> {
    private final String uid;

    private final int switchFlag;

    public UidSwitchFlag(String uid, int switchFlag) {
        this.uid = uid;
        this.switchFlag = switchFlag;
    }

    public String getUid() {
        return uid;
    }

    public int getSwitchFlag() {
        return switchFlag;
    }
}
