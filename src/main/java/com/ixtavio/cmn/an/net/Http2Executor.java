/*
 * Contract for the executor in NetInitParams' HTTP/2 slot: run a NetRequest within a timeout, or
 * shut down.
 */
package com.ixtavio.cmn.an.net;

import android.content.Context;

public interface Http2Executor {

    /**
     * 执行NetRequest
     */
    public NetResponse execute(Context context, long timeoutMills, NetRequest netRequest) throws Exception;

    /**
     * 关闭执行器
     */
    public void shutDown(long timeoutMills) throws Exception;
}
