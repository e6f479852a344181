package com.yy.mobile.channelpk.ui;

import com.yy.mobile.util.SafeDispatchHandler;

/**
 * Callbacks for driving the PK UI: a running check, reset, countdown ticks, phase changes, toasts,
 * mode add or remove, and access to the shared handler. PkUiDelegate implements them and passes
 * itself to PkComponentPresenter.
 */
public interface PkUiCallback {

    /**
     * pk 正在进行中*/
    boolean isPkRunning();

    /**
     * 重置view**/
    void onPkReset();

    /**
     * 倒计时*/
    void onPkProgress(int pkCount, long countDown);

    /**获取handler*/
    SafeDispatchHandler getHandler();

    /**
     * pkStart*/
    void onPkStart();

    /**
     * PkGoing
     * */
    void onPkGoing();

    /**
     * pkEnd
     * */
    void onPkEnd();

    /**
     * 弹出toast
     * */
    void showToast(String msg);
    /**
     * 创建Mode
     * */
    void onModeAdd(int pkStage);

    /***
     * 结束Mode
     * */
    void onModeRemove(int pkStage);

}
