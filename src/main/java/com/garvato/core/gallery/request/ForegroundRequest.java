/*
 * Request<Void> carrying one boolean foreground flag, fixed in the constructor and read back
 * through isForeground.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class ForegroundRequest implements Request<Void> {

    private final boolean foreground;

    public ForegroundRequest(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
