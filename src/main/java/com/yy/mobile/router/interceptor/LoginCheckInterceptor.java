/*
 * Router interceptor that blocks navigation marked as login-only while the user is signed out. It
 * shows a toast and interrupts the chain, and all other navigation continues unchanged.
 */
package com.yy.mobile.router.interceptor;

import android.content.Context;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Interceptor;
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.log.MLog;

@Interceptor(name = "check login", priority = 5)
public class LoginCheckInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        MLog.info("LoginCheckInterceptor", postcard.toString());
        // Only bit 0 of the postcard's extra int marks the route as login-only; the other bits are
        // ignored here.
        if (hasAfterLoginFlag(postcard.getExtra())) {
            if (!LoginUtil.isLogined()) {
                // The interrupt state gets a network-trouble toast instead of the please-log-in
                // one, but both cases block the jump.
                if (LoginUtil.isInterruptState()) {
                    ToastUtil.showToast("网络不给力");
                } else {
                    ToastUtil.showToast("请先登录");
                }
                callback.onInterrupt(new RuntimeException("登录之后才能执行此操作,登录之后再执行跳转"));
                return;
            }
        }
        callback.onContinue(postcard);
    }

    /**
     * For example, flag 3 or 5 returns true and flag 2 returns false.
     */
    private boolean hasAfterLoginFlag(int flag) {
        return (flag & 1) == 1;
    }

    @Override
    public void init(Context context) {

    }
}
