/*
 * Wraps a CoreError so it can be passed on and read through getError.
 */
package com.yy.mobile.event.tab;

import com.garvato.core.CoreError;

public class ErrorHolder {
    public ErrorHolder(CoreError error) {
        this.error = error;
    }

    public CoreError getError() {
        return error;
    }

    CoreError error;
}
