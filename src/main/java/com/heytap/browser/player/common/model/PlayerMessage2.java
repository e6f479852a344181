/*
 * Carries one player message as a code, a text and an untyped extra payload; PlayerLiveData wraps
 * errors in it.
 */
package com.heytap.browser.player.common.model;

/**
 * 播放器的提示信息
 *
 */
public class PlayerMessage2 {
    public int what;
    public String msg;
    public Object extra;

    public PlayerMessage2(int what, String msg, Object extra) {
        this.what = what;
        this.msg = msg;
        this.extra = extra;
    }
}
