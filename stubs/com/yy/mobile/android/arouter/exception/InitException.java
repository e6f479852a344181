// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.exception;

/** Thrown when the router is used before ARouter.init. */
public class InitException extends RuntimeException {
    public InitException(String message) {
        super(message);
    }
}
