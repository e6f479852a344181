/*
 * Adapts nano protobuf messages to Packable: toString serializes the whole message into the
 * PackBytes, and unString merges the bytes held by the PackBytes into this message.
 */
package com.garvato.core.ent.protos;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.IOException;

public abstract class EntMessageBase extends MessageNano implements TypeRangeProvider {

    private static final String TAG = "EntMessageNano";

    @Override
    public void toString(PackBytes out) {
        byte[] bytes = toByteArray(this);
        out.setBytes(bytes);
    }

    @Override
    public void unString(PackBytes in) {
        try {
            // This merges rather than replaces, so fields already set stay unless the input
            // overwrites them; on an IOException the error is only logged and the message may be
            // left partly filled.
            mergeFrom(CodedInputByteBufferNano.newInstance(in.getBytes()));
        } catch (IOException e) {
           MLog.error(TAG, "Decode message error: ", e);
        }
    }

    @Override
    public Uint32 getMaxType() {
        // No type range is defined at this level; both getters return null.
        return null;
    }

    @Override
    public Uint32 getMinType() {
        return null;
    }
}
