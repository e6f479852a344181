package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.result.DeleteResult;

/**
 * 表示一个删除任务
 */
public interface DeleteTransfer extends Transfer{

    /**
     * 阻塞式调用，等待删除结果返回
     */
    DeleteResult waitForDeleteResult()
            throws BS2ClientException, BS2ServiceException, InterruptedException;
}
