/*
 * Reads packet bytes starting at offset 0 of the given array. JsonpResponseBase uses its inherited
 * popString, while popStringEx takes whatever is left in one go.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.UnpackException;

import java.io.UnsupportedEncodingException;

/**
 * 将剩余的全部字节按 utf-8 读成字符串
 */
public class StringUnpacker extends PacketReader {
    public StringUnpacker(byte[] array) {
        super(array, 0, array.length);
    }

    public String popStringEx() {

        try {
            // Consumes the buffer to its end, so nothing more can be read afterwards. An empty
            // remainder yields an empty string.
            final byte[] dst = new byte[buffer.remaining()];
            buffer.get(dst);
            return new String(dst, "utf-8");
        } catch (final UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch exists only to satisfy the checked
            // exception.
            throw new UnpackException();
        }
    }
}
