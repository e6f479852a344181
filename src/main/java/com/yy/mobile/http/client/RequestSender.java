package com.yy.mobile.http.client;

import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestInterceptor;
import com.yy.mobile.http.a.HttpConfig;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * Sends HttpManager's requests off the calling thread and hands their results to the listeners.
 */
public interface RequestSender {

    void init(HttpConfig config);

    void addRequestIntercepter(RequestInterceptor interceptor);

    /**
     * Cancels every pending request whose tag equals the given one.
     */
    void cancel(Object tag);

    void asySend(Request2 request);

    void asySend(Request2 request, YYTaskExecutor.TaskType taskType);
}
