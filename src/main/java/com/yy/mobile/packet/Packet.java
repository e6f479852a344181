/*
 * Holds a header and an arbitrary content object together as one mutable unit, and each of the two
 * can be replaced through its setter without any checks.
 */
package com.yy.mobile.packet;

public class Packet {
    private PacketHeader header;
    private Object content;

    public Packet(PacketHeader header, Object content) {
        this.header = header;
        this.content = content;
    }

    public PacketHeader getHeader() {
        return header;
    }

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    public Object getContent() {
        return content;
    }

    public void setContents(Object content) {
        this.content = content;
    }
}
