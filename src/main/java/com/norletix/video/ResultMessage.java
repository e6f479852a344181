/*
 * Protocol event that reads the base fields, then a single int result code.
 */
package com.norletix.video;

import com.bratevik.base.ProtoEvent;

public class ResultMessage extends ProtoEvent {
    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);
        resultCode = popInt();
    }
}
