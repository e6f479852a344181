package com.garvato.core.webview.popup

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent

/**
 * @description：webview popup service
 */
interface WebViewPopupService{

    /**
     * 展示popup
     * @param activity Activity?
     * @param param WebViewPopupParam
     * @return WebViewPopupHandle?
     */
    fun showWebViewPopupComponent(
        activity: Activity?,
        param: WebViewPopupParam
    ): WebViewPopupHandle?

    /**
     * 展示popup
     * @param activity Activity?
     * @param param WebViewPopupParam
     * @param listener IWebViewPopupDismissListener?
     * @return WebViewPopupHandle?
     */
    fun showWebViewPopupComponent(
        activity: Activity?,
        param: WebViewPopupParam,
        listener: IWebViewPopupDismissListener?
    ): WebViewPopupHandle?

    /**
     * 展示popup
     * @param activity Activity?
     * @param popupCls Class<PopupComponent>? 从哪个popup弹出
     * @param param WebViewPopupParam
     * @param listener IWebViewPopupDismissListener?
     * @return WebViewPopupHandle?
     */
    fun showWebViewPopupComponent(
        activity: Activity?,
        popupCls: Class<out PopupComponent>?,
        param: WebViewPopupParam,
        listener: IWebViewPopupDismissListener? = null
    ): WebViewPopupHandle?

    /**
     * 关闭popup
     */
    fun closeWebViewPopupComponent(activity: FragmentActivity)
}
