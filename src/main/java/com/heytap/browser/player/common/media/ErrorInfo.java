package com.heytap.browser.player.common.media;

/**
 * A player error as the player's views receive it: its code, message and what it came from.
 */
public class ErrorInfo {

    public ErrorInfo(int what, String msg, Object extra) {
        this.what = what;
        this.msg = msg;
        this.extra = extra;
    }

    /** The error code. */
    public final int what;

    /** The error message. */
    public final String msg;

    /** What the error came from. */
    public final Object extra;
}
