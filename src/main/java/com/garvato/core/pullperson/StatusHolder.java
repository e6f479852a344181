/*
 * Holds one int status code, fixed when the object is constructed.
 */
package com.garvato.core.pullperson;

public class StatusHolder {
    public final int code;
    public StatusHolder(int code) {
        this.code = code;
    }

}
