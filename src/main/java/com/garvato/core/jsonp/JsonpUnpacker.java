/*
 * Reads a whole byte array as a packet and can decode everything left in it as one UTF-8 string.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.UnpackException;

import java.io.UnsupportedEncodingException;

public class JsonpUnpacker extends PacketReader{

    public JsonpUnpacker(byte[] source) {
        super(source, 0, source.length);
    }


    /**
     * Consumes every remaining byte, so nothing is left to read afterwards; an empty remainder
     * gives an empty string.
     */
    public String readString() {
        try {
            byte[] arr = new byte[buffer.remaining()];
            buffer.get(arr);
            return new String(arr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown as UnpackException.
            throw new UnpackException();
        }
    }

}
