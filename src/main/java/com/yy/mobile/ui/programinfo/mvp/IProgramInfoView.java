package com.yy.mobile.ui.programinfo.mvp;

import android.view.View;

/**
 * The program info card as its presenter sees it; T is the component that hosts the card.
 */
public interface IProgramInfoView<T> {

    View getRootView();

    T getIViewHost();

    long getCurrentUid();

    void onLoadAuthV(int colorResId);

    void onLoadFace(String string, int type);

    void onSetNickName(String nickName);

    void onProfileAnchor(long uid);

    void onUpdateFollowState();

    void onUpdateOnlineCount(String onlineCountText);
}
