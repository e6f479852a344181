package com.yy.mobile.stuckminor.impl;

/**
 * Looper 消息执行的监听
 */
interface MsgExecuteListener {
    /**
     * 消息开始处理
     */
    void start(String msg, long startRealTime, long startCpuTime);

    /**
     * 消息处理结束
     */
    void end(String msg, long startRealTime, long startCpuTime, long consumeRealTime, long consumeCpuTime);
}
