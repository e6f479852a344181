package com.yy.mobile.ui.common.mvp;

/**
 * A presenter driven by its view's lifecycle.
 */
public interface IPresenter {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
