/*
 * Integer codes for the multi-player game phase, idle through finished, with -1 meaning the status
 * is unknown.
 */
package com.garvato.core.multifightpk;

/**
 * 多人游戏状态
 */
public class GameStatus {

    public static final int UNKNOW = -1;

    public static final int IDLE = 0; // 空闲

    public static final int PREPARE = 1; // 准备

    public static final int FIGHTING = 2; // 对战中

    public static final int SETTLEMENT = 3; // 结算

    public static final int FINISHED = 4; // 结束
}
