/*
 * Body types that OutPacket marshals and that read themselves back from a PackReader.
 */
package com.yy.yylivekit.services.core;

public interface Packable {

    void marshall(PackWriter out);

    void unmarshall(PackReader in);

}
