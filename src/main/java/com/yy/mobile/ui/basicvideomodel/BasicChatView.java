/*
 * Declares what a chat-list view offers its presenter as an MvpView: laying out the chat list in
 * folded, small or wide forms, sizing and measuring, showing or hiding the revenue area, managing
 * a container of guide views, and exposing its activity, screen width and fragment manager.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.base.mvp.view.MvpView;

public interface BasicChatView extends MvpView {
    public void scrollToBottom(boolean ignorePullState);

    void setChatListLayoutParams(boolean isFold);

    int getLayoutWidth(boolean useWideSize);

    FragmentManager getViewFragmentManager();

    void updateRevenueMarginTop(int marginTop);

    void setLayoutWidthAndHeight(int width, int height);

    void setRevenueLayoutVisible(boolean visible);

    void clearGuideViewContainer();

    boolean isReadyForChangData();

    Activity getChatActivity();

    int getScreenWidth();

    public void measureUILocation(boolean useWideSize);

    /**
     * @param maxLines 最大可以显示的行数
     */
    void setSmallChatListLayoutParams(boolean isfold, int maxLines);

    boolean isGuideContainerHasView(int viewid);

    void addGuideViewToContainer(ViewGroup view, ViewGroup.LayoutParams params);

    /**
     * 显示未登陆用户引导鲜花的界面
     */
    void showLoginGuideFlower();
}
