/*
 * Callback that receives one int result code, with CODE_OK 200 and CODE_FAIL 100 defined here;
 * interface constants are implicitly public static final.
 */
package com.garvato.core.mobilelive;

public interface ResultListener {
    static final int CODE_FAIL = 100;
    static final int CODE_OK = 200;
    public void onResult(int code);
}
