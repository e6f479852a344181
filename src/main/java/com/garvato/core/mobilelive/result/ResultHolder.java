/*
 * Wraps one int result, set once in the constructor and only read back through getSoft.
 */
package com.garvato.core.mobilelive.result;

public class ResultHolder {

    private int mResult;

    public ResultHolder(int result) {
        mResult = result;
    }

    public int getSoft() {
        return mResult;
    }
}
