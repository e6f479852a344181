package com.oppo.oppoplayer.core;

/**
 * 提供错误原因的接口
 *
 */
public interface ErrorReasonSource extends ErrorCode{
    /**
     * return the reason of the error
     * @return 错误原因
     */
    @ErrorReason
    int getErrorReason();
}
