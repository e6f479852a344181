package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.target.TransferPlaceholder;

/**
 * 描述当前的传输操作。
 * 提供任务的状态信息，进度。
 */
public interface TransferFuture extends Transfer {

    /**
     * 等待任务执行完成，然后返回结果
     * @return 任务的结果
     * @throws BS2ServiceException 在任务执行过程中引起的异常
     * @throws BS2ClientException 在任务执行过程中引起的异常
     * @throws InterruptedException 在等待结果的过程中，线程被中断
     */
    TransferPlaceholder getResult() throws BS2ServiceException, BS2ClientException, InterruptedException;
}
