/*
 * A PROTOCOL alert identified by a max/min type pair. The pair forms the key content as max:min
 * and also appears as two report fields.
 */
package com.garvato.core.alertmonitor;

import org.json.JSONException;

/**
 * 协议告警事件，maxType， minType唯一标识
 *
 */
public class ProtocolAlertEvent extends AlertEvent {

    private final int mMaxType;
    private final int mMinType;

    public ProtocolAlertEvent(int maxType, int minType, AlertEventErrorType alertEventErrorType) {
        super(AlertEventType.PROTOCOL, alertEventErrorType);
        this.mMaxType = maxType;
        this.mMinType = minType;
    }

    @Override
    protected void appendJson(StringBuilder sb) throws JSONException {
        int pos = sb.length() > 0 ? sb.length() - 1 : -1;
        // Same separator rule as FuncAlertEvent: a comma is added only when the builder is
        // non-empty and does not already end in one.
        if (pos != -1 && sb.charAt(pos) != ',') {
            sb.append(",");
        }
        sb.append("maxType");
        sb.append(":");
        sb.append(mMaxType);

        // No check is needed here because the builder has just received the maxType value.
        sb.append(",");

        sb.append("minType");
        sb.append(":");
        sb.append(mMinType);
    }

    @Override
    public String getAlertEventKeyContent() {
        // Example: maxType 3 and minType 5 give "3:5", so the full key ends in
        // -PROTOCOL-<error>-3:5.
        return String.valueOf(mMaxType) + ":" + String.valueOf(mMinType);
    }

}
