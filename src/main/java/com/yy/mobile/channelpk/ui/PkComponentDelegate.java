/*
 * Callbacks the PK presenter uses to drive the UI: stage changes, adding and removing models, the
 * stop dialog, tips, and access to the shared handler.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.mobile.util.SafeDispatchHandler;

public interface PkComponentDelegate {
    SafeDispatchHandler getHandler();

    boolean isHaveLoadCompnoent();

    void removePkBar();

    void onPkStart();

    void onPkEnd();

    void onPkGoing();

    void addModel(int modelType);

    void removeModel(int modelType);

    void showDialogOnStop(int pkleftTimes, long closePKTips);

    void showTips(String tips);
}
