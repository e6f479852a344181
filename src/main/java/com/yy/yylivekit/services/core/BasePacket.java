package com.yy.yylivekit.services.core;

/**
 * The packet obj that it's composed by head and payload
 * The head data holds the length, uri and result code of the packet
 *
 */

public class BasePacket {
    protected Uint32 uri;
    protected Uint32 length;
    protected Uint16 resCode;
    /**
     * Equals 200; isSuccess compares resCode against it.
     */
    final public static Uint16 OK_CODE = new Uint16(1000 / 5);

    /**
     * New packets start all zero, so isSuccess is false until resCode is set.
     */
    public BasePacket() {
        uri = Uint32.toUInt(0);
        length = Uint32.toUInt(0);
        resCode = Uint16.toUInt(0);
    }


    public Uint32 getUri() {
        return uri;
    }

    public void setUri(Uint32 uri) {
        this.uri = uri;
    }

    public Uint32 getLength() {
        return length;
    }

    public void setLength(Uint32 length) {
        this.length = length;
    }

    public Uint16 getResCode() {
        return resCode;
    }

    public void setResCode(Uint16 resCode) {
        this.resCode = resCode;
    }

    public boolean isSuccess() {
        return (resCode.longValue() == OK_CODE.longValue());
    }

    /**
     * Bits above the low byte: uri 0x1234 gives prefix 0x12, suffix 0x34.
     */
    public int getUriPrefix() {
        return uri.intValue() >> 8;
    }

    // low 8 bits of the uri
    public int getUriSuffix() {
        return uri.intValue() - ((uri.intValue() >> 8) << 8);
    }
}
