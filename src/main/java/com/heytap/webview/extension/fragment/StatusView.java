package com.heytap.webview.extension.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Callbacks that drive a loading or error overlay from WebView and Fragment events. onCreateView
 * is called with the fragment's parent container.
 */
public interface StatusView {

    /**
     * 进度条变化通知
     *
     * @param newProgress 当前进度值
     */
    void onProgressChanged(int newProgress);

    /**
     * WebView的onPageStarted事件通知
     */
    void onPageStarted();

    /**
     * WebView的onPageFinished事件通知
     */
    void onPageFinished();

    /**
     * WebView的onError事件通知
     *
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void onError(int errorCode, CharSequence message);

    /**
     * Fragment的onPause
     */
    void onPause();

    /**
     * Fragment的onResume
     */
    void onResume();

    /**
     * 在父容器中创建状态视图
     *
     * @param fragmentContainerView Fragment的父容器
     * @param savedInstanceState 数据
     */
    void onCreateView(ViewGroup fragmentContainerView, Bundle savedInstanceState);

    /**
     * Fragment的onSaveInstanceState，为实现者提供保存数据的机会
     *
     * @param outState 数据
     */
    void onSaveInstanceState(@NonNull Bundle outState);

    /**
     * Fragment's onDestroy notification.
     */
    void onDestroy();
}
