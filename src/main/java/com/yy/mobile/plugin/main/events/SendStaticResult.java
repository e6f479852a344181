/*
 * Holds one boolean sendStatic flag, fixed in the constructor and returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class SendStaticResult {
    private final boolean mSendStatic;

    public SendStaticResult(boolean sendStatic) {
        this.mSendStatic = sendStatic;
    }

    public boolean getSendStatic() {
        return this.mSendStatic;
    }
}
