/*
 * Checked exception that holds the network response header of a response whose business result
 * failed.
 */
package com.coloros.yoli.maintab.error;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;

/**
 * 响应业务失败异常
 */

public class ResponseBizFailException extends Exception {

    private NetworkResponseHeader info;

    public ResponseBizFailException(NetworkResponseHeader info) {
        this.info = info;
    }
}
