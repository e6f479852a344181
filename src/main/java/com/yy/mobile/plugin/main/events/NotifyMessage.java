/*
 * Immutable pair of a message string and a warning flag.
 */
package com.yy.mobile.plugin.main.events;

public final class NotifyMessage {
    private final String notifyMessage;
    private final boolean isWarning;

    public NotifyMessage(String notifyMessage, boolean warning) {
        this.notifyMessage = notifyMessage;
        this.isWarning = warning;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    /**
     * Returns the flag that was passed to the constructor as warning.
     */
    public boolean getIsWraning() {
        return isWarning;
    }
}
