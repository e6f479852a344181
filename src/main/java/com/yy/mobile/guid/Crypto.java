/*
 * Two-way byte transform; GuidManager treats a null return from either method as failure.
 */
package com.yy.mobile.guid;

public interface Crypto {

    byte[] encode(byte[] data);

    byte[] decode(byte[] data);
}
