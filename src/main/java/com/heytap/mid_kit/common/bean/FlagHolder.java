/*
 * Mutable wrapper around one boolean, so code can share and change a flag through a reference.
 */
package com.heytap.mid_kit.common.bean;

public class FlagHolder {

    public boolean getFlag() {
        return flag;
    }

    private boolean flag;

    public void setFlag(boolean mFlag) {
        this.flag = mFlag;
    }

    public FlagHolder(boolean mFlag) {
        this.flag = mFlag;
    }
}
