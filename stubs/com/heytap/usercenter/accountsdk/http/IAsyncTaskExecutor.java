// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the executors
// that the SDK runs its work on, which the app may hand in: the main thread, an async pool and a
// disk pool.
package com.heytap.usercenter.accountsdk.http;

import java.util.concurrent.Executor;

public interface IAsyncTaskExecutor {
    Executor mainThread();

    void runOnMainThread(Runnable runnable);

    boolean isMainThread();

    Executor asyncExecutor();

    void runOnAsyncExecutor(Runnable runnable);

    Executor diskExecutor();

    void runOnDiskExecutor(Runnable runnable);

    void shutDown();
}
