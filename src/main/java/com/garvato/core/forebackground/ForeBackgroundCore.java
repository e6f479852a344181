package com.garvato.core.forebackground;

import android.app.Application;

/**
 * <p>  前后台切换 管理 </p>
 */

public interface ForeBackgroundCore {
    /**
     * 返回当前Activity状态变化回调接口，用于module管理当前Activity的监听与监听射回
     */
    Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks();
    /**
     * 返回当前SDK是否在后台运行
     *
     * @return true: 在后台 false:在前台
     */
    boolean isAppOnBackground();
}
