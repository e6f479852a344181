package com.garvato.core.signin.info;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a sign-in: today's details, plus the prompt to show and the foot line (filled with
 * a default by the parsers when the server sends none). showSuccess is set by the core, not read
 * from the answer.
 */
public class SignInRespInfo extends SignDetailsTodayRespInfo {
    @SerializedName("prompt")
    public String prompt;
    @SerializedName("foot")
    public String foot;
    public transient boolean showSuccess;

    @Override
    public String toString() {
        return "SignInRespInfo{" +
                "prompt='" + prompt + '\'' +
                ", foot='" + foot + '\'' +
                ", showSuccess=" + showSuccess +
                ", " + super.toString() +
                '}';
    }
}
