package com.yy.mobile.yyprotocol.core;

/**
 * A protocol message body: toString packs the message into the bytes, unString reads it back.
 */
public interface Packable {

    void toString(PackBytes out);

    void unString(PackBytes in);
}
