/*
 * A SpdyExecutor that does no network work: execute always returns null and shutDown does nothing.
 */
package com.ixtavio.cmn.an.net.stub;

import android.content.Context;

import com.ixtavio.cmn.an.net.NetRequest;
import com.ixtavio.cmn.an.net.NetResponse;
import com.ixtavio.cmn.an.net.SpdyExecutor;

/**
 * 空的网络处理器。
 */
public class NullNetExecutor implements SpdyExecutor {

    @Override
    public NetResponse execute(Context context, long connTimeout,
                               NetRequest request) throws Exception {
        // Callers get null here instead of a response.
        return null;
    }

    @Override
    public void shutDown(long millisTimeout) throws Exception {
    }

}
