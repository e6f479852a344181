/*
 * Declares the callbacks a controller receives for resume, hide changes, pause, disposal, task
 * icon effects and data queries.
 */
package com.yy.mobile.ui.startask;

public interface ControllerLifecycle {
    public void onResume(boolean isStartTask);
    public void onHideChange(boolean isHide);
    public void onPause();
    public void onDisponse();
    public void endTaskIconEffect();
    public void queryDatas();
}
