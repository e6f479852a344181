/*
 * Holds a message's JSON header and body as two strings and converts them to and from the packed
 * wire form. The header is written first and the body second, each as a pushed string. Packing and
 * unpacking must keep that order, or the header and body swap.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;

public abstract class JsonpResponseBase implements JsonpMessage {

    /**
     * Empty defaults mean that packing before any setter is called still writes two empty strings
     * rather than failing.
     */
    String jsonHeader = "";
    String jsonBody = "";

    @Override
    public void toString(final PackBytes pack) {
        final PacketWriter packer = new PacketWriter();
        packer.push(jsonHeader);
        packer.push(jsonBody);

        // Replaces the pack's bytes with the header followed by the body.
        pack.setBytes(packer.toBytes());
    }

    @Override
    public void unString(final PackBytes pack) {
        // Each popString call reads one length-prefixed string, as push wrote it.
        final StringUnpacker unpacker = new StringUnpacker(pack.getBytes());
        // Read order must match the order in which toString(PackBytes) pushed them: header first,
        // then body.
        jsonHeader = unpacker.popString();
        jsonBody = unpacker.popString();
    }

    @Override
    public String toString() {
        return "PJSONPResponse{" +
                "jsonHeader=" + jsonHeader +
                ", jsonBody=" + jsonBody +
                "}";
    }

    @Override
    public String getJSONHeader() {
        return this.jsonHeader;
    }

    @Override
    public String getJSONBody() {
        return this.jsonBody;
    }

    @Override
    public void setJSONHeader(final String jsonHeader) {
        this.jsonHeader = jsonHeader;
    }

    @Override
    public void setJSONBody(final String jsonBody) {
        this.jsonBody = jsonBody;
    }

}
