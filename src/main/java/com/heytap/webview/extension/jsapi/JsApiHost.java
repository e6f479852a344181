package com.heytap.webview.extension.jsapi;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

/**
 * The page host given to JsApi handlers and listeners. It exposes the WebView, its activity,
 * permission and activity-result requests, and lifecycle observers. requestCode values are chosen
 * by the caller and must be unique for their callbacks to be matched.
 */
public interface JsApiHost {

    /**
     * 宿主的页面对应的WebView
     *
     * @param clz WebView的实现
     * @return {@link WebView}
     */
    <T extends WebView> T getWebView(Class<T> clz);

    /**
     * 调用方法，申请必要的权限
     *
     * @param requestCode 由调用方指定，请保证requestCode的唯一性，触发{@link
     *     PermissionCallback#onRequestPermissionsResult}
     * @param permissions 权限
     * @param callback 权限申请结果回调
     */
    void requestPermissions(int requestCode, String[] permissions, PermissionCallback callback);

    /**
     * 开启页面,用于页面跳转场景
     *
     * @param intent {@link Intent}
     * @param requestCode 由调用方指定，请保证requestCode的唯一性，触发{@link
     *     ActivityResultCallback#onActivityResult}
     * @param callback 页面结果处理的回调
     */
    void startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callback);

    /**
     * 获取WebView所在的上下文
     *
     * @return {@link FragmentActivity}
     */
    FragmentActivity getActivity();

    /**
     * WebView所在的上下文加载lifecycle监听
     *
     * @param observer {@link LifecycleObserver}
     */
    void addLifecycleObserver(LifecycleObserver observer);

    /**
     * WebView所在的上下文移除lifecycle监听
     *
     * @param observer {@link LifecycleObserver}
     */
    void removeLifecycleObserver(LifecycleObserver observer);
}
