/*
 * Defines what a request queue offers: start and stop, the handler on which results are delivered,
 * a shared byte pool, cancellation by filter or tag, and adding and finishing requests.
 */
package com.yy.mobile.file;

import android.content.Context;
import android.os.Handler;

import com.yy.mobile.http.ByteArrayPool;

/**
 * 请求处理器接口.<br>
 *
 */
public interface RequestProcessor {

    public void start();

    public void stop();

    public void setHandler(Handler handler);

    public Handler getHandler();

    public ByteArrayPool getByteArrayPool();

    public interface RequestFilter {
        public boolean apply(FileRequest<?> request);
    }

    public void cancelAll(RequestFilter filter);

    public void cancelAll(Object tag);

    public FileRequest add(FileRequest request);

    public void finish(FileRequest request);

    public Context getContext();
}
