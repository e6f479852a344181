/*
 * Integer codes for PK actions, numbered 1 through 8: close, apply, invite, stop, match and cancel
 * matching a voice PK, restart, and cancel an invite.
 */
package com.duowan.mobile.channelpk;

public interface ChannelPkTypes {

    /**
     * 关闭pk
     */
    int CLOSE_PK = 1;
    /**
     * 申请pk
     */
    int APPLY_PK = 2;
    /**
     * 邀请pk
     */
    int INVITE_PK = 3;
    /**
     * 停止pk
     */
    int STOP_PK = 4;
    /**
     * 匹配语音pk
     */
    int MATCH_VOICE_PK = 5;
    /**
     * 取消匹配语音pk
     */
    int CANCEL_MATCH_VOICE_PK = 6;
    /**
     * 重新发起
     */
    int RESTART_PK = 7;

    /**
     * 取消邀请
     */
    int CANCEL_INVITE = 8;

}
