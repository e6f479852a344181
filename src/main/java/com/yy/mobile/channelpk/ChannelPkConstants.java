/*
 * Integer codes for the channel PK: 0 to 3 are values of a notify's state, and 4 to 6 are values
 * of its type, giving the phase of an active PK, as the presenter compares them.
 */
package com.yy.mobile.channelpk;

public class ChannelPkConstants {

    /**
     * 初始状态
     */
    public static final int INITIAL = 0;
    /**
     * 活动状态
     */
    public static final int ACTIVE = 1;
    /**
     * 正在匹配
     */
    public static final int MATCHING = 2;
    /**
     * 已经关闭
     */
    public static final int CLOSED = 3;
    /**
     * 把时间拆为三个阶段
     */
    /**
     * 匹配结束，开始pk
     */
    public static final int PK_START = 4;
    /**
     * pk中
     */
    public static final int PK_GOING = 5;
    /**
     * pk结束
     */
    public static final int PK_END = 6;
}
