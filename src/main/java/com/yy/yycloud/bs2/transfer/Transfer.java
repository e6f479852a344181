/*
 * Common view of a transfer task: its state from the TransferState enum, its progress, whether it
 * is done, and any client error.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;

/**
 * 传输任务的基类
 * 封装传输的公共接口：任务状态、查看任务进度、是否完成及任务是否出错等
 */

public interface Transfer {

    /**
     * 任务的几种状态
     */
    enum TransferState {
        Waiting, InProgress, Completed, Canceled, Failed
    }

    public TransferProgress getProgress();

    public TransferState getState();

    public boolean isDone();

    public BS2ClientException getException();
}
