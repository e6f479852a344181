package com.yy.yylivekit.threading;

/**
 * 使用者可以自己决定调用的逻辑
 */
public interface Dispatcher2 {

    /**
     * @param task runnable
     */
    void dispatch(Runnable task);
}
