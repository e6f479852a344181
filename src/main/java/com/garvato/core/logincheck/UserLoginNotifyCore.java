/*
 * Declares calls that report the current user's login to the server.
 */
package com.garvato.core.logincheck;

import android.content.Context;

public interface UserLoginNotifyCore {
    //用户登录通知
    public void reqUpdateCurrentUid(Context context);
    public void requestUid() ;
}
