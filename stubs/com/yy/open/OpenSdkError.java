// Stand-in for the YY open-authorization SDK (com.yy.open, a sign-in service, not served by any
// registry): the error an authorization ends with.
package com.yy.open;

public class OpenSdkError {
    public final int code;
    public final String desc;

    public OpenSdkError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
