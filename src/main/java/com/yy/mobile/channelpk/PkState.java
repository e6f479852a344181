/*
 * Integer codes for the phases of a channel PK: setup, preparing, playing, punishment and end,
 * plus the waiting-for-accept and accepted phases of an invitation.
 */
package com.yy.mobile.channelpk;

public class PkState {
        // pk开始前状态
        public static final int INITIAL = 0;
        // 准备状态
        public static final int STATE_PREPARING = 1;
        // pk中状态
        public static final int STATE_PLAYING = 2;
        // 惩罚阶段
        public static final int STATE_PUNISH = 3;
        // 正式结束状态
        public static final int STATE_ENDING = 4;

        // 等待接受邀请状态
        public static final int STATE_WAITING_ACCEPT = 5;
        // 进入准备状态
        public static final int STATE_ACCEPTED = 6;
}
