/*
 * Request<Void> pairing a uid with a text string; both are final and set in the constructor, uid
 * first.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidTextRequest implements Request<Void> {

    private final long uid;
    private final String text;

    public UidTextRequest(long uid, String text) {
        this.uid = uid;
        this.text = text;
    }

    public long getUid() {
        return uid;
    }

    public String getText() {
        return text;
    }
}
