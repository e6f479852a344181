/*
 * Round-trips EntJSONPResponse: toString writes header and body into a PackBytes, and unString on
 * a fresh response reads the same pack back.
 */
package com.garvato.core.jsonp;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.PackBytes;

import org.junit.Test;

public class JsonpResponseBaseTest {

    @Test
    public void unStringReadsBackHeaderAndBodyThatToStringWrote() {
        EntJSONPProtocol.EntJSONPResponse sent = new EntJSONPProtocol.EntJSONPResponse();
        sent.setJSONHeader("{\"h\":1}");
        sent.setJSONBody("{\"b\":\"x\"}");
        PackBytes pack = new PackBytes();
        sent.toString(pack);

        EntJSONPProtocol.EntJSONPResponse got = new EntJSONPProtocol.EntJSONPResponse();
        // The same PackBytes that was written is the one read here, so the header must come back
        // first and the body second.
        got.unString(pack);

        assertEquals("{\"h\":1}", got.getJSONHeader());
        assertEquals("{\"b\":\"x\"}", got.getJSONBody());
    }
}
