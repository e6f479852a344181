/*
 * Mutable nickname and time; the constructor always overwrites both field defaults.
 */
package com.duowan.mobile.entlive.events;

public class NickTimeEvent {
    public String nickName = "";
    public int time = 3000;

    public NickTimeEvent(String nickname, int time) {
        this.nickName = nickname;
        this.time = time;
    }
}
