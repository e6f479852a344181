/*
 * Receives UI actions requested by the page, such as dialogs, toasts, animations, refresh,
 * downloads, height, progress and closing, mostly as raw JSON parameters.
 */
package com.yy.mobile.ui.utils.js.delegate;

import com.garvato.core.download.DownLoadFileInfo;

import org.json.JSONObject;

/**
 * webview完全代理类。
 */
public interface WebViewDelegate {

    void delegateLoginDialog(JSONObject jsonObject);

    void delegateToast(JSONObject jsonObject);

    void delegatePlayAnim(JSONObject jsonObject);

    /**
     * Takes a boxed Boolean, so null is a possible argument.
     */
    void delegateRefreshEable(Boolean enable);

    /**
     * 下载文件。可用于下载图片、apk等等。
     */
    void delegateDownLoadFile(DownLoadFileInfo fileInfo);

    void delegateSetWebHeight(JSONObject json);

    /**
     * 处理js传过来的进度消息
     *
     * @param json:参数列表
     */
    void delegateProgress(JSONObject json);

    /**
     * 关闭弹框
     */
    public void delegateCloseWebDialog();
}
