package com.yy.yylivekit.utils;

/**
 * Visitors of the live kit's listener lists; a Visitors.Visitor is a CollectionUtils.Visitor.
 */
public final class Visitors {

    private Visitors() {
    }

    public interface Visitor<T> extends CollectionUtils.Visitor<T> {
    }
}
