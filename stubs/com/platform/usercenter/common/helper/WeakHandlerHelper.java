// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): makes a WeakHandler for an owner.
package com.platform.usercenter.common.helper;

import android.os.Message;

import com.platform.usercenter.common.lib.utils.WeakHandler;

public final class WeakHandlerHelper {
    private WeakHandlerHelper() {
    }

    public interface IHandler<T> {
        void handleMessage(Message message, T owner);
    }

    public static <T> WeakHandler<T> getWeakHandler(T owner, IHandler<T> handler) {
        return new WeakHandler<>(owner, handler);
    }
}
