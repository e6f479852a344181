/*
 * Immutable wrapper around one boolean, read back through getIsPass.
 */
package com.yy.mobile.plugin.main.events;

public final  class PassFlag {
    private final boolean isPass;

    public PassFlag(boolean pass){
        isPass=pass;
    }

    public boolean getIsPass() {
        return isPass;
    }
}
