package com.yy.mobile.ui.common;

import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;

/**
 * The page chrome (navigation bar, back button, title) that a host screen lets web page scripts
 * drive through the UI JS module.
 */
public interface IJsSupportWebApi {

    void setNavigationBar(String param, ApiCallback apiCallback);

    void setNavigationRightButton(String param, ApiCallback apiCallback);

    void onShortCutPayDialog(String param, ApiCallback apiCallback);

    void showBackBtn();

    void hideBackBtn();

    void setNavigationBarTitle(String title);

    void setTitleWithBackground(String title, ApiCallback apiCallback);

    void setNavigationBarAppearance(String tag, ApiCallback apiCallback);

    void showNobleRightButtonMore();

    void hideNobleRightButtonMore();
}
