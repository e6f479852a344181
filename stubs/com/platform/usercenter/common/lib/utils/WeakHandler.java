// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): a main-thread Handler that holds its owner weakly.
package com.platform.usercenter.common.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.platform.usercenter.common.helper.WeakHandlerHelper;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private final WeakReference<T> owner;
    private final WeakHandlerHelper.IHandler<T> handler;

    public WeakHandler(T owner, WeakHandlerHelper.IHandler<T> handler) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        T t = owner.get();
        // A message that arrives after the owner is gone is dropped.
        if (t != null && handler != null) {
            handler.handleMessage(msg, t);
        }
    }
}
