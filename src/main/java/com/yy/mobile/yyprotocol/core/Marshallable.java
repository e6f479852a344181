package com.yy.mobile.yyprotocol.core;

/**
 * A protocol structure that writes its fields in order and reads them back in the same order.
 */
public interface Marshallable {

    void marshall(PacketWriter out);

    void unmarshall(PacketReader in);
}
