/*
 * Declares what the treasure-chest screen offers its presenter: dialogs chosen by an action
 * string, navigation, component and timer visibility, the chest animation, timer text, toasts,
 * touch interception, and queries for context, landscape orientation and paused state.
 */
package com.yy.mobile.ui.treasurechest;

import android.content.Context;

import com.yy.mobile.mvp.MvpView;

public interface TreasureChestView extends MvpView {

    Context getMContext();

    void showH5Dialog(String action);

    void showIntroduceDialog(String action);

    void showUnfinishedDialog(String action, boolean hasSubscribed);

    void showRollResultDialog(String action);

    void navigation(String action);

    /**
     * The two-argument overload lets callers choose whether the visibility change animates.
     */
    void setComponentVisibility(boolean visibility, boolean enableAnimation);

    void setComponentVisibility(boolean visibility);

    void setTimerVisibility(boolean visibility);

    void startTreasureAnimation();

    void updateTimerView(String time);

    void stopTreasureAnimation();

    boolean isLandScape();

    boolean isPaused();

    void showToast(String msg);

    void showObtainTicketDialog();

    void setIntercept(boolean intercept);
}
