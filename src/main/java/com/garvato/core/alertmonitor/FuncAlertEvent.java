/*
 * A FUNCTION alert whose key content and extra report field are both the name of the user feature
 * passed to the constructor.
 */
package com.garvato.core.alertmonitor;

import org.json.JSONException;

/**
 * 功能告警事件
 *
 */
public class FuncAlertEvent extends AlertEvent {

    /**
     * 用户操作功能
     */
    public enum UgcFunction {
        RECORD_VIDEO,
        PLAY_VIDEO,
        PRIVATE_MSG,
        UPLOAD_VIDEO,
        EDIT_VIDEO,
        RECORD_AUDIO,
        UPLOAD_LOG
    }

    private UgcFunction mUgcFunction;

    public FuncAlertEvent(UgcFunction ugcFunction, AlertEventErrorType alertEventErrorType) {
        super(AlertEventType.FUNCTION, alertEventErrorType);
        this.mUgcFunction = ugcFunction;
    }

    @Override
    public String getAlertEventKeyContent() {
        // A null ugcFunction from the constructor makes this throw, as does appendJson.
        return mUgcFunction.name();
    }

    @Override
    protected void appendJson(StringBuilder sb) throws JSONException {
        // Adds a separator only when the builder is non-empty and does not already end in a comma.
        // Called from buildKeyJson, the builder always ends in one, so nothing is added there.
        int pos = sb.length() > 0 ? sb.length() - 1 : -1;
        if (pos != -1 && sb.charAt(pos) != ',') {
            sb.append(",");
        }
        sb.append("function");
        sb.append(":");
        sb.append(mUgcFunction.name());
    }

}
