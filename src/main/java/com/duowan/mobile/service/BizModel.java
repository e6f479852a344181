package com.duowan.mobile.service;

import java.util.List;

/**
 * base class of all business models must extends from this class
 *
 */
public abstract class BizModel {

    /**
     * Run once per start cycle by ServiceManager2, on ServiceThread or on the caller's thread.
     */
    public abstract void start();

    /**
     * @note 方法最终会被运行在SerivceThread线程中。
     */
    public abstract void stop();

    public void notifyEvent(final int tag, final Object... objects) {
        EventNotifyCenter.notifyEvent(this, tag, objects);
    }

    public List<Class<? extends BizModel>> basedModels() {
        return null;
    }

    public void onLogin(){}

    public void onLogout(){}
}
