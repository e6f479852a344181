/*
 * Base for protobuf-nano messages carried in PackBytes: toString writes the whole serialized
 * message into the buffer, and unString merges the buffer's bytes into this instance.
 */
package com.garvato.core.ent.protos;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.IOException;

public abstract class NanoMessageBase extends MessageNano implements TypeRangeProvider {

    private static final String TAG = "EntMessageNano";

    @Override
    public void toString(PackBytes out) {
        out.setBytes(toByteArray(this));
    }

    @Override
    public void unString(PackBytes protoPacket) {
        // A decode error is logged and not rethrown, so fields merged before it stay set.
        try {
            mergeFrom(CodedInputByteBufferNano.newInstance(protoPacket.getBytes()));
        } catch (IOException e) {
            MLog.error(TAG, "Decode message error: ", e);
        }
    }

    /**
     * Both range methods return null here; subclasses needing a range must override them.
     */
    @Override
    public Uint32 getMaxType() {
        return null;
    }

    @Override
    public Uint32 getMinType() {
        return null;
    }
}
