/*
 * Wraps one string, readable through getParam or, within this package, through the field itself.
 */
package com.garvato.core.im.event;

public final class ParamArgs {
    final String param;
    public ParamArgs(String param) {
        this.param = param;
    }
    public String getParam() {
        return param;
    }
}
