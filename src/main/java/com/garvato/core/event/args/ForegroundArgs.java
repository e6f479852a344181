/*
 * Immutable argument object carrying one foreground flag. The flag is set once in the constructor
 * and read through isForeground.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class ForegroundArgs implements ActionResult<Void> {

    private final boolean foreground;

    public ForegroundArgs(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
