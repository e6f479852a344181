/*
 * Contract for a reversible byte-array transform with encode and decode.
 */
package com.yy.mobile.guid;

public interface CryptoCodec {

    byte[] encode(byte[] data);

    byte[] decode(byte[] data);
}
