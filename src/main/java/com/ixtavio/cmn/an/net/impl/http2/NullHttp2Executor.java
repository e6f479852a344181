/*
 * Stands in as the HTTP/2 executor when none is set: execute always returns null, so callers get
 * no response to read or close, and shutDown does nothing.
 */
package com.ixtavio.cmn.an.net.impl.http2;

import android.content.Context;

import com.ixtavio.cmn.an.net.Http2Executor;
import com.ixtavio.cmn.an.net.NetRequest;
import com.ixtavio.cmn.an.net.NetResponse;

/**
 * 空的Http2执行器：NetInitParams 未设置执行器时的默认值，不发送任何请求。
 */
public class NullHttp2Executor implements Http2Executor {

    @Override
    public NetResponse execute(Context context, long timeoutMills, NetRequest netRequest) throws Exception {
        return null;
    }

    @Override
    public void shutDown(long timeoutMills) throws Exception {
    }
}
