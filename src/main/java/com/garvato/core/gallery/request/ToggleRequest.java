/*
 * Request<Void> carrying a content string and a primitive enable flag, both final.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class ToggleRequest implements Request<Void> {

    private final boolean isEnable;
    private final String content;

    public ToggleRequest(String content, Boolean isEnable) {
        // Unboxes the Boolean argument, so passing null throws NullPointerException here.
        this.isEnable = isEnable;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
