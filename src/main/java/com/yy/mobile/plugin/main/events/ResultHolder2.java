/*
 * Immutable holder of one int result, fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

public final  class ResultHolder2 {
    private final int mResult;

    public ResultHolder2(int ret){
        mResult=ret;
    }

    public int getResult() {
        return mResult;
    }
}
