/*
 * Request typed with Boolean that carries one content string, fixed at construction and exposed
 * through getContent.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class ContentQueryRequest implements Request<Boolean> {

    private final String content;

    public ContentQueryRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
